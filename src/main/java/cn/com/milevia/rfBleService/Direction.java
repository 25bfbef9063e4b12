package cn.com.milevia.rfBleService;

/**
 * HT440 控制方向
 */
public enum Direction {
    UP,
    DOWN
}
