package cn.com.milevia.rfBleService;

/**
 * 设备连接密码写入监听
 */
public interface OnPasswordWriteListener {
    /**
     * @param mac    设备MAC
     * @param result 结果码：0成功，其他失败
     */
    void OnPasswordWrite(byte[] mac, int result);
}
