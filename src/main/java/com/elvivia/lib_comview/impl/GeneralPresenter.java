/*
 * Base presenter that gives subclasses empty data-loading hooks to override, a helper that finds a
 * Context for a view controller, and an abstract getter for cached data of type T.
 */
package com.elvivia.lib_comview.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class GeneralPresenter<T> implements IPresenter {

   /**
    * 加载数据
    */
   @Override
   public void loadData() {

   }


   /**
    * 加载数据
    */
   public void loadData(boolean _isCache) {

   }


   /**
    * 获取Context
    * @param _viewController context 实体
    * @return Context 上下文
    */
   public Context getContext(IViewController _viewController) {
      if (_viewController != null) {
         if (_viewController instanceof Context) {
            return (Context) _viewController;
         } else if (_viewController instanceof Fragment) {
            // getActivity() returns null while the fragment is not attached, so the result can be
            // null here too.
            return ((Fragment) _viewController).getActivity();
         } else if (_viewController instanceof Activity) {
            return (Activity) _viewController;
         } else if (_viewController instanceof View) {
            return ((View) _viewController).getContext();
         }
      }
      // Reached for a null controller or one of no matching type, so callers must check for null.
      return null;
   }

   public abstract T getCacheData();
}
