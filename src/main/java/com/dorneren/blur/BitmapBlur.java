/*
 * Blurs a bitmap through a native method, loading the native library "blur-lib" on the first call
 * with either System.loadLibrary or the caller's LibraryLoader.
 */
package com.dorneren.blur;

import android.graphics.Bitmap;

public class BitmapBlur {
	private static boolean isLoadSo=false;
	private static native Bitmap blur(Bitmap bitmap, float radius);
	//图片模糊
	public static Bitmap blurBitmap(Bitmap sentBitmap, float radius) {
		return blurBitmap(sentBitmap,radius,null);
	}
	/**
	 * 图片模糊
	 * @param sentBitmap 源图
	 * @param radius 模糊大小
	 * @param loader 如果不是直接加载 就使用该库
	 * @return 模糊后的图
	 */
	public static Bitmap blurBitmap(Bitmap sentBitmap, float radius,LibraryLoader loader) {
		if(!isLoadSo){
			if(loader==null){
				System.loadLibrary("blur-lib");
			}else{
				loader.loadLibrary("blur-lib");
			}
			// If loading throws, the flag stays false and the next call tries again.
			isLoadSo=true;
		}
		return blur(sentBitmap,radius);
	}
	public interface LibraryLoader{
		public void loadLibrary(String libraryName);
	}
}
