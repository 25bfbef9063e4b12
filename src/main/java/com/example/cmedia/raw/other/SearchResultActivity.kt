/*
 * Shows search results for a keyword as swipeable tabs, one page for each tab-type code passed in
 * the launching intent. onCreate reads the keyword, titles and type codes. initTab then builds
 * mFragments in type order and binds them through MyPagerAdapter to the ViewPager and
 * SlidingTabLayout. Submitting a query calls updateKeyword, which clears the current page's
 * searched flag, queues a statistics report and pushes the key to every page that implements
 * ISearch. mFragments and mTitles are both read by page position, so entry i in each must describe
 * the same tab.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.example.cmedia.R
import com.flyco.tablayout.SlidingTabLayout

/**
 * Implements View.OnClickListener itself so cancelTv can register this activity as its click
 * listener.
 */
class SearchResultActivity : BaseBackActivity(), View.OnClickListener {

    lateinit var searchText: EditText
    lateinit var cancelTv: TextView
    lateinit var iv_del: ImageView
    lateinit var contentViewPager: ViewPager
    lateinit var slidingTabLayout: SlidingTabLayout
    /**
     * Pages in tab order, filled by initTab. MyPagerAdapter.instantiateItem then overwrites each
     * slot with the instance the FragmentManager actually attaches.
     */
    private val mFragments = ArrayList<Fragment>()
    /**
     * Tab labels from the "titles" extra. getPageTitle reads them by page position, so there must
     * be an entry for every page.
     */
    private var mTitles: ArrayList<String> = arrayListOf()
    /**
     * Tab type codes from the "types" extra; their order decides the page order.
     */
    private var mTitleType: ArrayList<Int> = arrayListOf()
    private var keyWord: String? = null
    /**
     * Tint colour, read once when the activity object is constructed. initTab uses it for the tab
     * text, the indicator and the cancel text.
     */
    private val mainColor = DefaultBgUtil.getTintColor(this)
    val mainColor_2: Int?
        get() = mainColor
    lateinit var searchResultFragment: SearchResultFragment
    lateinit var searchResultFragment1: SearchResultFragment
    lateinit var searchResultFragment2: SearchResultFragment
    lateinit var searchAriticalFragment: SearchAriticalResultFragment
    lateinit var searchHaoFragment: SearchHaoResultFragment
    lateinit var searchAppFragment: SearchAppFragment

    override fun getLayoutResID(): Int = R.layout.activity_search_result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchText = findViewById(R.id.searchText)
        cancelTv = findViewById(R.id.cancelTv)
        iv_del = findViewById(R.id.iv_del)
        contentViewPager = findViewById(R.id.contentViewPager)
        slidingTabLayout = findViewById(R.id.slidingTabLayout)

        // Missing list extras become empty lists, and with no type codes initTab adds no pages.
        keyWord = intent.getStringExtra("keyWord")
        mTitles = intent.getStringArrayListExtra("titles") ?: arrayListOf()
        mTitleType = intent.getIntegerArrayListExtra("types") ?: arrayListOf()
        if (keyWord != null) {
            searchText.setText(keyWord)
        }
        addListener()
        // initTab needs keyWord, mTitles and mTitleType, which are read from the intent above.
        initTab()
        cancelTv.setOnClickListener(this)

    }

    private fun addListener() {
        searchText.setText(keyWord)
        searchText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Reacts to the keyboard's search action or a hardware Enter key. event is null
                // for soft-keyboard actions. Empty text returns false, so the editor keeps its
                // default handling. A key's release is ignored, so one press searches once.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) && event?.action != KeyEvent.ACTION_UP) {
                    if (!TextUtils.isEmpty(searchText.text)) {
                        updateKeyword(searchText.text.toString())
                        return true
                    }
                }
                return false
            }
        })
        // The clear icon finishes with result code 300 instead of RESULT_OK, so the caller can
        // tell it apart from cancel and back.
        iv_del.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setResult(300)
                finish()
            }
        })

        // Shows iv_del only while the box has text. It is attached after setText, so the initial
        // keyword does not pass through it, and iv_del keeps its layout visibility until the first
        // edit.
        searchText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (searchText.text.length == 0) {
                    iv_del.setVisibility(View.GONE)
                } else {
                    iv_del.setVisibility(View.VISIBLE)
                }

            }
        })

    }

    /**
     * Runs a new search in four steps: clear the current page's searched flag, queue a statistics
     * report, push key to each ISearch page, then hide the keyboard.
     */
    private fun updateKeyword(key: String) {
        quit_search()
        // The statistics call is handed to SdkRun as a Runnable. The ISydstProvider is looked up
        // through ARouter, and the report is skipped when navigation returns null.
        SdkRun.addTask(object : Runnable {
            override fun run() {
                var sydstProvider: ISydstProvider? = ARouter.getInstance().navigation(ISydstProvider::class.java)
                sydstProvider?.statisticsSearch(key)
            }

        })

        var i: Int = 0
        var j: Int = mFragments.size;
        // The bound j is fixed before the loop starts. Pages that do not implement ISearch keep
        // their old keyword.
        while (i < j) {
            mFragments.get(i).let {
                if (it is ISearch) {
                    it.updateKeyword(key)
                }
                ++i
            }
        }
        // Hides the keyboard from the focused view's window. HIDE_NOT_ALWAYS leaves it open if the
        // user opened it explicitly.
        var imm: InputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(getCurrentFocus()?.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
    }


    private fun initTab() {
        val fm = supportFragmentManager
        // The adapter reads mFragments only when the pager asks for pages, so it can be created
        // before the list is filled.
        var pagerAdapter: PagerAdapter? = MyPagerAdapter(fm)
        // These three pages are created whatever the types list holds. Each is added only when its
        // code appears.
        searchAriticalFragment = SearchAriticalResultFragment.getInstance(keyWord!!)
        searchHaoFragment = SearchHaoResultFragment.getInstance(keyWord!!)
        searchAppFragment = SearchAppFragment.getInstance(keyWord!!)
        var i: Int = 0
        var j: Int = mTitleType.size;
        while (i < j) {
            // tab type codes passed in the "types" extra
            when (mTitleType.get(i)) {
                // Example: types [0, 4, 5] gives SearchResultFragment(keyWord, 0), then the
                // article page, then the app page. Code 2 passes 5 as the second argument, and
                // unknown codes add no page. Codes 3 to 5 reuse one shared instance each, while
                // codes 0 to 2 create a new fragment every time.
                0 -> if (keyWord != null) {
                    searchResultFragment = SearchResultFragment(keyWord!!, 0)
                    mFragments.add(searchResultFragment)
                }
                1 -> if (keyWord != null) {
                    searchResultFragment1 = SearchResultFragment(keyWord!!, 1)

                    mFragments.add(searchResultFragment1)
                }
                2 -> if (keyWord != null) {
                    searchResultFragment2 = SearchResultFragment(keyWord!!, 5)
                    mFragments.add(searchResultFragment2)
                }
                4 ->
                    if (keyWord != null) {
                        mFragments.add(searchAriticalFragment)
                    }
                3 ->
                    if (keyWord != null) {
                        mFragments.add(searchHaoFragment)
                    }
                5 ->
                    if (keyWord != null) {
                        mFragments.add(searchAppFragment)
                    }
            }
            i++
        }

        contentViewPager.setAdapter(pagerAdapter)
        // Setting the limit to the number of titles keeps the other pages attached while the user
        // swipes.
        contentViewPager!!.offscreenPageLimit = mTitles.size
        val intValue = mainColor
        // Tab styling is applied only when a tint colour is present. Otherwise the
        // SlidingTabLayout keeps its defaults.
        if (intValue != null) {
            slidingTabLayout.setTextSelectColor(intValue)
            slidingTabLayout.setIndicatorColor(intValue)
            slidingTabLayout.setIndicatorWidth(10f)
            slidingTabLayout.setIndicatorCornerRadius(.6f)
            slidingTabLayout.setIndicatorHeight(2f)
            slidingTabLayout.setTextsize(16f)
            // On a white colour the cancel text is black instead.
            if (intValue != Color.WHITE)
                cancelTv.setTextColor(intValue)
            else {
                cancelTv.setTextColor(Color.BLACK)
            }

        }

        // Bound after the adapter is set, because the tab strip builds its tabs from the pager's
        // adapter and page titles.
        slidingTabLayout.setViewPager(contentViewPager)

    }

    override fun renderTitleBarIconColor() {
        super.renderTitleBarIconColor()
        val tintColor = DefaultBgUtil.getTintColor(this)
        val valueOf = "" + tintColor
        if (!TextUtils.isEmpty(valueOf)) {
        }
    }

    /**
     * Cancel finishes with RESULT_OK.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.cancelTv -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }


    /**
     * Back does not call super; like cancel, it finishes with RESULT_OK.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }


    /**
     * Runs only when the current page index is below mTitles.size. Any exception from the lookups
     * or casts is printed, not thrown.
     */
    fun searching() {
        try {
            if (mTitles.size > contentViewPager.currentItem) {
                if (mFragments.get(contentViewPager.currentItem) is SearchAriticalResultFragment) {
                    (mFragments.get(contentViewPager.currentItem) as SearchAriticalResultFragment).searched
                    (mFragments.get(contentViewPager.currentItem) as SearchAriticalResultFragment).result_content_id
                    (mFragments.get(contentViewPager.currentItem) as SearchAriticalResultFragment).result_content_title
                    (mFragments.get(contentViewPager.currentItem) as SearchAriticalResultFragment).result_content_type


                } else if (mFragments.get(contentViewPager.currentItem) is SearchHaoResultFragment) {
                    (mFragments.get(contentViewPager.currentItem) as SearchHaoResultFragment).searched
                    (mFragments.get(contentViewPager.currentItem) as SearchHaoResultFragment).result_content_id
                    (mFragments.get(contentViewPager.currentItem) as SearchHaoResultFragment).result_content_title
                    (mFragments.get(contentViewPager.currentItem) as SearchHaoResultFragment).result_content_type


                } else if (mFragments.get(contentViewPager.currentItem) is SearchAppFragment) {
                    (mFragments.get(contentViewPager.currentItem) as SearchAppFragment).searched
                    (mFragments.get(contentViewPager.currentItem) as SearchAppFragment).result_content_id
                    (mFragments.get(contentViewPager.currentItem) as SearchAppFragment).result_content_title
                    (mFragments.get(contentViewPager.currentItem) as SearchAppFragment).result_content_type
                } else if (mFragments.get(contentViewPager.currentItem) is SearchResultFragment) {
                    (mFragments.get(contentViewPager.currentItem) as SearchResultFragment).searched
                    (mFragments.get(contentViewPager.currentItem) as SearchResultFragment).result_content_id
                    (mFragments.get(contentViewPager.currentItem) as SearchResultFragment).result_content_title
                    (mFragments.get(contentViewPager.currentItem) as SearchResultFragment).result_content_type
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Clears searched only on the current page, matched by its concrete type. Other pages keep
     * their flag. Called before each new keyword and from onStop.
     */
    fun quit_search() {
        try {
            if (mTitles.size > contentViewPager.currentItem) {
                if (mFragments[contentViewPager.currentItem] is SearchAriticalResultFragment) {
                    (mFragments.get(contentViewPager.currentItem) as SearchAriticalResultFragment).searched
                    (mFragments.get(contentViewPager.currentItem) as SearchAriticalResultFragment).searched = false
                } else if (mFragments[contentViewPager.currentItem] is SearchHaoResultFragment) {
                    (mFragments.get(contentViewPager.currentItem) as SearchHaoResultFragment).searched
                    (mFragments.get(contentViewPager.currentItem) as SearchHaoResultFragment).searched = false
                } else if (mFragments[contentViewPager.currentItem] is SearchAppFragment) {
                    (mFragments.get(contentViewPager.currentItem) as SearchAppFragment).searched
                    (mFragments.get(contentViewPager.currentItem) as SearchAppFragment).searched = false
                } else if (mFragments[contentViewPager.currentItem] is SearchResultFragment) {
                    (mFragments.get(contentViewPager.currentItem) as SearchResultFragment).searched
                    (mFragments.get(contentViewPager.currentItem) as SearchResultFragment).searched = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaving the screen clears the visible page's searched flag.
     */
    override fun onStop() {
        super.onStop()
        quit_search()
    }

    /**
     * Declared as an inner class so it reads the activity's mFragments and mTitles directly.
     */
    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        /**
         * FragmentPagerAdapter can return a fragment the FragmentManager already holds, for
         * example after the activity is recreated. Writing it back keeps mFragments pointing at
         * the attached instance that updateKeyword and quit_search act on.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            mFragments[position] = fragment
            return fragment
        }

        /**
         * The page count comes from mFragments, not mTitles. Extra titles are never shown, but
         * each page position needs a title.
         */
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

    }

}
