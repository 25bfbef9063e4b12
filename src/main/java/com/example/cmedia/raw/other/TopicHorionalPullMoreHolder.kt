/*
 * Shows an article's `special` items as pages of a ViewPager inside a TopicHorionalPullContainer,
 * with a "more" text and a pull-more gesture that both open the bound article. getView must run
 * first: it finds the container as the second child of itemView and attaches the pull listener,
 * page transformer, page-change listener and click handler. setCMSStyleItemData then refills the
 * adapter's list in place and sets the adapter on the pager again. When there are items, it posts
 * this holder to run 200 ms later, which resets the pager to page 0 and applies margins through
 * onPageSelected.
 */
package com.example.cmedia.raw.other

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.example.cmedia.R

class TopicHorionalPullMoreHolder(view: View?, catalogItem: CatalogItem) : BaseCMSStyleTag(view), CMSStyleItemHandle, ViewPager.OnPageChangeListener, Runnable {

    var articleItem: ArticleItem? = null
    @JvmField
    var adapter = TopicItemAdapter()
    @JvmField
    var topicHorionalPullContainer: TopicHorionalPullContainer? = null

    /**
     * Runs from the delayed post in setCMSStyleItemData. It calls onPageSelected(0) itself because
     * setCurrentItem reports no selection when the pager is already on page 0, and the margins
     * would then go unset.
     */
    override fun run() {
        topicHorionalPullContainer?.viewPager?.setCurrentItem(0, false)
        onPageSelected(0)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Only the pager's end margin changes here, and the start margin is set to 0 in every branch.
     * For example, with 3 pages, position 1 gets end = dimen20 and position 2 gets end = dimen20 +
     * dimen5. With a single page, position 0 matches both the first and last checks, so it also
     * gets the wider end margin.
     */
    override fun onPageSelected(position: Int) {
        topicHorionalPullContainer?.apply {
            val offsetMarginPadding = itemView.resources.getDimensionPixelOffset(R.dimen.dimen20)
            val iconTopBottomPadding = itemView.resources.getDimensionPixelOffset(R.dimen.dimen10)
            // Edits the pager's own params object, so the assignment at the end of this method is
            // what triggers a relayout.
            var marginLayoutParams = (viewPager?.layoutParams as ViewGroup.MarginLayoutParams)
            if (position == 0) {
                marginLayoutParams?.apply {
                    marginStart = 0
                }
                marginLayoutParams?.apply {
                    marginEnd = offsetMarginPadding
                }
                if (position == adapter.count - 1) {
                    marginLayoutParams?.apply {
                        // dimen5 is read as a float, added to the pixel offset, and the sum is
                        // truncated to Int.
                        marginEnd = (offsetMarginPadding + context.resources.getDimension(R.dimen.dimen5)).toInt()
                    }
                }
            } else if (position >= 1 && position < adapter.count - 1) {
                marginLayoutParams?.apply {
                    marginStart = 0
                }
                marginLayoutParams?.apply {
                    marginEnd = offsetMarginPadding
                }
            } else if (position == adapter.count - 1) {
                marginLayoutParams?.apply {
                    marginEnd = (offsetMarginPadding + context.resources.getDimension(R.dimen.dimen5)).toInt()
                }
                marginLayoutParams?.apply {
                    marginStart = 0
                }
            }

            viewPager?.apply {
                layoutParams = marginLayoutParams
            }
        }
    }

    /**
     * If getView has not assigned the container, every container step below is skipped by the safe
     * calls and only the adapter's list changes.
     */
    override fun setCMSStyleItemData(articleItem: ArticleItem?) {
        inflate()
        this.articleItem = articleItem
        topicHorionalPullContainer?.apply {
            // The "more" text is hidden on each bind and shown again only when there is exactly
            // one special item.
            moreText?.apply {
                visibility = View.INVISIBLE
            }
        }
        if (articleItem?.special != null) {
            // Replaces the contents but keeps the same list instance, which the adapter and its
            // click listeners read from.
            adapter.data?.apply {
                this.clear()
                this.addAll(articleItem.special)
            }
            if (articleItem.special.size == 1) {
                topicHorionalPullContainer?.apply {
                    moreText?.apply {
                        visibility = View.VISIBLE
                    }
                }

            }
            topicHorionalPullContainer?.apply {
                viewPager?.apply {
                    // Keeps up to 3 pages on each side of the current one alive.
                    offscreenPageLimit = 3
                }
            }
            topicHorionalPullContainer?.apply {
                viewPager?.apply {
                    // Setting the adapter again makes the pager rebuild its pages from the
                    // refilled list.
                    setAdapter(this@TopicHorionalPullMoreHolder.adapter)
                }
            }
            if (articleItem.special.size > 0) {
                // Runs run() on the container's message queue after 200 ms, only when there is at
                // least one page.
                topicHorionalPullContainer?.postDelayed(this, 200)
            }
        } else {
            // With no special items, the list is emptied so that pages from a previous bind do not
            // remain.
            adapter.data?.apply {
                this.clear()
            }
            topicHorionalPullContainer?.apply {
                viewPager?.apply {
                    setAdapter(this@TopicHorionalPullMoreHolder.adapter)
                }
            }
        }

    }

    override fun getView() {
        initSpiderView()
        // The cast fails unless child 1 of itemView is a TopicHorionalPullContainer.
        topicHorionalPullContainer = (itemView as ViewGroup)?.getChildAt(1) as TopicHorionalPullContainer
        topicHorionalPullContainer?.apply {
            setPullMoreListener(object : TopicHorionalPullContainer.PullMoreListener {
                override fun pullMore(container: TopicHorionalPullContainer) {
                    if (articleItem != null) {
                        // The type falls back to 0 when it is missing, and a new empty CatalogItem
                        // is passed.
                        NewsItemClickUtils.OpenItemNewsHandle(container.context, articleItem?.type ?: 0, articleItem, CatalogItem())
                    }
                }
            })
        }
        topicHorionalPullContainer?.apply {
            viewPager?.apply {
                // `true` reverses the drawing order. Pages right of centre are nudged 2 px left
                // and pages left of centre 2 px right, and a page at exactly 0 keeps its
                // translation.
                setPageTransformer(true, ViewPager.PageTransformer { page, position ->
                    if (position > 0f) {
                        page.setTranslationX(-2f);
                    } else if (position < 0f) {
                        page.setTranslationX(2f);
                    }
                })
            }
        }
        topicHorionalPullContainer?.apply {
            viewPager?.apply {
                addOnPageChangeListener(this@TopicHorionalPullMoreHolder)
            }
        }
        topicHorionalPullContainer?.apply {
            moreText?.apply {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        if (articleItem != null) {
                            NewsItemClickUtils.OpenItemNewsHandle(moreText!!.context, articleItem?.type ?: 0, articleItem, CatalogItem())
                        }
                    }

                })
            }
        }
    }

    /**
     * Each page is a freshly inflated view that also serves as its own key object, so
     * isViewFromObject compares the view with that key.
     */
    class TopicItemAdapter : PagerAdapter() {

        var data: MutableList<ArticleItem> = ArrayList()

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val mLayoutInflater = LayoutInflater.from(container?.context)
            var image: RoundAngleImageView? = null
            // Inflated with no parent, then inserted at index 0 of the pager.
            var itemView: View? = mLayoutInflater.inflate(R.layout.pull_more_topic_itemadapter, null)
            image = itemView?.findViewById(R.id.image)
            var title: TextView? = itemView?.findViewById(R.id.title)
            // Corners are rounded only when the app server config sets isRound.
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(container.context).isRound) {
                image?.apply {
                    radius = container.context.resources.getDimensionPixelSize(R.dimen.defaultloading_roundradius)
                }
            }
            image?.apply {
                load(this, data?.get(position)?.logo, AppFactoryGlobalConfig.defaultImageLoadDrawable)
            }
            title?.apply {
                setText(data?.get(position)?.title)
            }
            container!!.addView(itemView, 0);
            itemView?.apply {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The item is looked up in data when the click happens, so the view opens
                        // whatever item is then at its position.
                        NewsItemClickUtils.OpenItemNewsHandle(container?.context, data?.get(position)?.type ?: 0, data?.get(position), CatalogItem())
                    }

                })
            }
            return itemView!!
        }

        override fun destroyItem(container: View, position: Int, view: Any) {
            // Removes the page only if it is a View still attached to a parent.
            if (view is View) {
                if (view?.parent != null) {
                    (view?.parent as ViewGroup)?.removeView(view)
                }
            }
        }

        /**
         * The page count follows the shared list. Changes to the list reach the pager through
         * setAdapter, not notifyDataSetChanged.
         */
        override fun getCount(): Int {
            return data.size
        }
    }

}
