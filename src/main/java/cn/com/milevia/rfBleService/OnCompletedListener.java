package cn.com.milevia.rfBleService;

/**
 * 开门（控制）操作完成监听
 */
public interface OnCompletedListener {
    /**
     * @param mac    设备MAC
     * @param result 结果码：0成功，1密码错误，2蓝牙异常断开，3重试超时，4其他错误，大于16为设备错误码
     * @param battery 电池电量，没有时为 BleService.no_electric_flag
     */
    void OnCompleted(byte[] mac, int result, Integer battery);
}
