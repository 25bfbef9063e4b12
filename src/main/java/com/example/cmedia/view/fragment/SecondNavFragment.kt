/*
 * Shows a tabbed pager of child fragments whose pages and tab titles come from the fragmentList
 * and nameList of SecondNavFragmentViewModel. The view is inflated in onCreateView and wired in
 * initView once it exists. If fragmentList is empty, the loading view reports no content instead.
 * Tabs are bound to the pager only after the adapter is set.
 */
package com.example.cmedia.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.example.cmedia.R
import com.example.cmedia.view.view.LoadingView
import com.example.cmedia.viewmodel.SecondNavFragmentViewModel

class SecondNavFragment : BaseFragment() {


    private lateinit var mTabLayout: XTabLayout
    private lateinit var mViewPager: ViewPager
    private lateinit var mLoadingView: LoadingView

    val viewModel = SecondNavFragmentViewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
            LayoutInflater.from(context).inflate(R.layout.fragment_cmedia, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)

    }

    private fun initView(view: View) {
        mTabLayout = view.findViewById(R.id.cmedia_tablayout)
        mViewPager = view.findViewById(R.id.cmedia_viewpager)
        mLoadingView = view.findViewById(R.id.cmedia_loading)

        val fragmentList = viewModel.fragmentList
        val nameList = viewModel.nameList

        // With no fragments the loading view stays up with no content, and neither adapter nor tabs
        // are set.
        if (fragmentList.isEmpty()) {
            mLoadingView.result = LoadingView.RESULT_NO_CONTENT
            return
        }
        mLoadingView.visibility = View.GONE
        // Using childFragmentManager keeps the page fragments owned by this fragment; the state
        // adapter may destroy off-screen pages and keep only their saved state.
        mViewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {

            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                // nameList is indexed by the same position as fragmentList, so it needs at least
                // as many entries or the title lookup throws.
                return nameList[position]
            }

        }
        mTabLayout.setupWithViewPager(mViewPager)
    }




    fun setStatus() {


    }



}
