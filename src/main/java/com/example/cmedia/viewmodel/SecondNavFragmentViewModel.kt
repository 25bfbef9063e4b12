/*
 * Converts second-level navigation entries into two parallel lists, the fragments to show and
 * their tab names, keeping only entries whose category is "5" or "20". Each call to
 * setSecondNavData builds new lists and only then replaces the contents of the backing lists, so
 * the previous result is discarded and index i of fragmentList always matches index i of nameList.
 */
package com.example.cmedia.viewmodel

import androidx.fragment.app.Fragment

import com.example.cmedia.model.NavigateBean
import com.example.cmedia.view.fragment.NewsListFragment
import com.example.cmedia.view.fragment.ShanShiPinFragment

class SecondNavFragmentViewModel : BaseViewModel() {
    /**不同的Fragment**/
    private val FRAGMENT_SHANSHIPIN = "5"//闪视频
    private val FRAGMENT_NEWSLIST = "20"//非闪视频的新闻列表页
    /**不同的Fragment**/
    private val mFragmentList: ArrayList<Fragment> = ArrayList()
    private val mNameList: ArrayList<String> = ArrayList()


    /**
     * Returns the backing list itself typed as read-only, so a reference taken earlier sees the
     * contents replaced by later calls.
     */
    val fragmentList:List<Fragment>
    get() = mFragmentList

    val nameList:List<String>
    get() = mNameList
     /**
      * Entries with any other category add nothing, e.g. categories "5", "3", "20" give two
      * fragments and two names.
      */
     fun setSecondNavData(secondNavList:List<NavigateBean.Data>){
         val resultFragmentList: ArrayList<Fragment> = ArrayList()
         val resultnameList: ArrayList<String> = ArrayList()
         secondNavList.forEach {
            when(it.category){
                FRAGMENT_SHANSHIPIN -> {
                    val shanShiPinFragment = ShanShiPinFragment()
                    it.id?.apply {
                        shanShiPinFragment.setNavigateId()
                    }
                    resultFragmentList.add(shanShiPinFragment)
                }
                FRAGMENT_NEWSLIST -> {
                   val newsListFragment  = NewsListFragment()
                    it.id?.apply {
                        newsListFragment.setNavigateId(it.id!!)
                    }
                    resultFragmentList.add(newsListFragment)
                }
            }

             // Runs only for categories "5" and "20", the ones that add a
             // fragment; a null name becomes an empty string.
             if (it.category == FRAGMENT_SHANSHIPIN || it.category == FRAGMENT_NEWSLIST) {
                 resultnameList.add(it.name?:"")
             }
        }
        mFragmentList.apply {
            clear()
            addAll(resultFragmentList)
        }

        mNameList.apply{
            clear()
            addAll(resultnameList)
        }
    }
}
