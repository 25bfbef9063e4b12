/*
 * Static helpers for barrage display: position modes and size codes become pixel values, JSON text
 * is built for live and on-demand barrages, and strings are tested for empty data. Positions scale
 * with the shared sVideoHeight, which is 780 until getheightPixels sets it from the screen width,
 * so that call must come first.
 */
package com.fenralia.app.barrage.until;

import android.content.Context;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	/**
	 ** pos 弹幕模式 :表示弹幕样式，总共分为四种 1表示滚动（说明：目前2、3 不支持）, 2表示顶部固定只显示5秒0~4, 3表示底部固定只显示5秒1~3
	 * 、0全局随机 
	 */
public static 	int sVideoHeight=780;
public static 	SimpleDateFormat sTimeFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
/**
 * With height 780, mode 2 gives 260, mode 3 gives 520, mode 1 gives 20, mode 0 gives a random
 * value from 0 to 779, and any other mode gives 50.
 */
public static   int getPosition(int pos){
	int vPostion=50;
	switch (pos) {
	case 2:
		vPostion=sVideoHeight/3;
		break;
	case 3:
		vPostion=sVideoHeight*2/3;
		break;
	case 0:
		 vPostion=    (int)(Math.random()*sVideoHeight);
		break;
	case 1:
		vPostion=20;
		break;	
	default:
		break;
	}
	return vPostion;
	
}	
  /**
   *  sz 弹幕大小 1little 2middle 3big .字体大小，总共分为三种 1小，2中，3大
   * @param size
   * @return
   */
public static   int dex2Size(String size){
	int sizeInt=16;
	if(Integer.parseInt(size)==3){
		sizeInt=20;
	}else if(Integer.parseInt(size)==1){
		sizeInt=14;
	}
	return sizeInt;
}	

/**
 *  pos 弹幕模式：0全局随机，1上三分之一，2中间三分之一，3下三分之一内随机
 * @param pos
 * @return
 */
public static   int getDanmuPosition(int pos){
int vPostion=0;
switch (pos) {
case 1:
	  
      vPostion=  (int) (Math.random()*sVideoHeight/3);
     
       Log.e("Position",pos+"=="+vPostion);
	break;
case 0:
	 
      vPostion=  (int)(Math.random()*sVideoHeight);
       Log.e("Position",pos+"=="+vPostion);
	break;
case 2:
	 
           vPostion=   (int) (sVideoHeight/3 +(Math.random()*sVideoHeight/3));
           Log.e("Position",pos+"=="+vPostion);
	break;
case 3:
	 
       vPostion=   (int) (sVideoHeight-(Math.random()*sVideoHeight/3));
            Log.e("Position",pos+"=="+vPostion);
	break;
	   

default:
	break;
}
return vPostion;

}
/**
 * 是否为字符串空
 * @param str
 * @return
 */
public static boolean isStringDataNull(String str) {
	if ("".equals(str) || str == null || "null".equals(str) || str == null) {
		return true;
	}

	return false;
}

/**
 * 是否为对象空
 * @param obj
 * @return
 */
public static boolean isObjectDataNull(Object obj) {
	if ("".equals(obj) || obj == null) {
		return true;
	}

	return false;
}

//以屏幕宽度像素作为视频高度
public static  int getheightPixels(Context context) {
	 int height=780;
      height = context.getResources().getDisplayMetrics().widthPixels;
      sVideoHeight=height;
	return height;
}
/**
 * 按比例实现dip到px的转化
 * 代码示例 ：dpToPx（10，getContext());
 * @param dip
 * @param context
 * @return
 */
public static int dpToPx(float dip, Context context) {
    // Adds 0.5 before truncating in order to round: 10 dip at density 2.75 is 27.5, plus 0.5 is
    // 28.
    float density = context.getResources().getDisplayMetrics().density;
    return (int) (density * dip + 0.5f);

}
public static long    sLiveTimeReduce=0;

/**
 * 产生一个直播弹幕的json文本
 * 步骤：　１．先把内容放到details对象中
 * 　２．然后在把details对象放到key对应的属性值里面
 * 
 * @param key 外层属性名
 * @return
 */
public static String liveDanmuContent(String key,String id,String pos,String sz,String cl,String val){

JSONObject     jsonObject=new JSONObject();//最外面的对象{  }
JSONObject     details=new JSONObject();
try {
	
	details.put("id",id);
	details.put("pos",pos);
	details.put("sz",sz);
	details.put("cl",cl);
	details.put("val",val);
	jsonObject.put(key, details);
} catch (JSONException e) {
	e.printStackTrace();
}
Log.e("","liveDanmuContent===="+jsonObject.toString());
  return jsonObject.toString();
}

/**
 * 点播弹幕内容
 * @param ip
 * @param sId
 * @param vId
 * @param sec
 * @param pos
 * @param sz
 * @param cl
 * @param val
 * @return
 */
public static String dBDanmuContent(String ip,String sId,String vId,String sec,String pos,String sz,String cl,String val){
	JSONObject jsonObject=new JSONObject();//最外面的对象{  }
JSONObject     details=new JSONObject();
try {
	// Written as a long literal because 9999999999 exceeds the int range; pos, sz, cl and val go
	// under "detail" while the other fields stay at the top level.
	jsonObject.put("cId",9999999999L );
	jsonObject.put("ip",ip );
	jsonObject.put("sId",sId );
	jsonObject.put("vId",vId );
	jsonObject.put("sec",sec );
	
	details.put("pos",pos);
	details.put("sz",sz);
	details.put("cl",cl);
	details.put("val",val);
	
	jsonObject.put("detail", details);// 详细内容
	
  
} catch (JSONException e) {
	e.printStackTrace();
}
Log.e("","liveDanmuContent===="+jsonObject.toString());
  return jsonObject.toString();

}
/**
 * 获取本地IP地址
 * @return
 */
public static String getLocalIpAddress() {
	try {
	for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
	NetworkInterface intf = (NetworkInterface) en.nextElement();
	for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
	InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
	if (!inetAddress.isLoopbackAddress()) {
	return inetAddress.getHostAddress().toString();
	}
	}
	}
	} catch (SocketException ex){
	}
	return null;
	}
}
