/*
 * Shows a paged image carousel with indicator dots, a "current/total" counter and a title label.
 * Callers add items with addItem and then call updateLayout. updateLayout builds the dots and can
 * pad the list with a copy of the last item in front and a copy of the first at the end, so the
 * carousel wraps around. It then installs the adapter and schedules the first auto-advance. The
 * handler, the touch listener, onPageSelected and setPoint all cancel or post what-0 messages
 * whose arg1 is the target page. mItems is the same list the adapter pages through, so cleanAll
 * must empty it before a new set is loaded.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.cmedia.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NetImageBanner extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * The value decides which view gets page titles: 1 writes to textDesc_top, 0 to textDesc and 6
     * to mJxTitleText, and any other value shows no title. updateLayout forces it to 1, so a
     * different value has to be set after updateLayout to affect later page changes.
     */
    public int position = 0;  // 标题位置的标志

    /** Where the titles show: 0 the bottom label, 1 the top label, 6 the title line. */
    public void setTitlePosition(int position) {
        this.position = position;
    }

    public float DefaultDelta = 0.5625f;
    /**
     * Computed when the object is built, after super() has supplied a Context. At density 3 it is
     * 180 * 3 + 0.5 = 540.5, stored as 540 px. updateLayoutParam applies it to mContainer.
     */
    public int defaultHeight = dip2px(getContext(), 180);// 高度
    public TextView currentImage;
    /**
     * One dot view for each real item. initPoint fills it before the padding copies are added, so
     * its size is the real item count.
     */
    private ArrayList<ImageView> mHotPoint = null;
    protected AdvAdapter bannerPagerAdapter;
    protected Context mContext = null;
    protected ViewPager mViewPager;
    public TextView textDesc_top;
    /** 底部描述文字*/
    public TextView textDesc;
    protected RelativeLayout mContainer;
    public ViewGroup dotContainer;
    /**
     * Set false while a finger is down or moving. The handler stops rescheduling only when
     * mDragged is true and this is false.
     */
    protected boolean mIsContinue = true;
    protected AtomicInteger what = new AtomicInteger(0);
    /** 是否点击拖动*/
    private  boolean mDragged = false;
    /**
     * Delay in milliseconds used for every auto-advance message.
     */
    public int switchInterval = 5000;
    /**
     * ARGB colour that tints the focused dot when needTintFocustDotColor returns true, and colours
     * the first character of the counter.
     */
    public int currentFocusItemColor = 0xFFFF0000;
    /**
     * Read from the XML attribute in the two-argument constructor. When it is false, the caller
     * must call inflate() before any method that touches the child views.
     */
    public boolean autoInflate = true;
    /**
     * Guard so inflate() adds the layout only once.
     */
    boolean initilized;
    /** 是否自动轮换定位*/
    public boolean autoSwitch = true;
    public TextView mJxTitleText;
    /**
     * Pages in pager order. After updateLayout with more than one item and allowLoopTouch set,
     * index 0 holds a copy of the last item and the last index holds a copy of the first.
     */
    protected ArrayList<ImageItem> mItems = new ArrayList<ImageItem>();
    protected OnItemClickListener mListener = null;
    boolean isFirst = true;
    /**
     * Created in inflate(), so it stays null until then.
     */
    protected Handler mViewHandler = null;  // 主要处理轮播

    @Override
    public String toString() {
        return "NetImageBanner [switchInterval=" + switchInterval + "]";
    }

    public NetImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Only autoInflate is read from the styled attributes; the array is recycled right after.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NetImageBanner);
        if (array != null) {
            autoInflate = array.getBoolean(R.styleable.NetImageBanner_autoInflate, true);
            array.recycle();
        }
        if (autoInflate) {
            inflate();
        }
    }

    public NetImageBanner(Context context) {
        // Delegates with null attrs, so autoInflate keeps its default of true and the layout is
        // inflated.
        this(context, null);
        mContext = context;
    }

    public NetImageBanner(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        this(context, null);
        this.mContext = context;
    }

    public NetImageBanner(Context context, AttributeSet attrs, int defStyle) {
        this(context, null);
        this.mContext = context;
    }

    /**
     * Subclasses may return another layout. It must contain bottomLabelLayout, viewPager,
     * textDesc, dotContainer, container and currentImage, because inflate looks all of them up and
     * uses some straight away.
     */
    public int getResLayout() {
        return R.layout.lib_image_banner;
    }

    public void inflate() {
        if (initilized)
            return;
        initilized = true;
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getResLayout(), this);
        bottomLabelLayout = findViewById(R.id.bottomLabelLayout);
        // The label strip is 20% of the screen width: a width of 1080 px gives 216 px.
        bottomLabelLayout.getLayoutParams().height = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.2f);
        bottomLabelLayout.requestLayout();
        mViewPager = (ViewPager)findViewById(R.id.viewPager);

        // Keeps up to five pages on each side of the current one instantiated.
        mViewPager.setOffscreenPageLimit(5);

        textDesc = (TextView)findViewById(R.id.textDesc);
        dotContainer = (ViewGroup)findViewById(R.id.dotContainer);
        // The handler refers to the pager only through a WeakReference.
        mViewHandler = new MyHandler(mViewPager);
        mContainer = (RelativeLayout)findViewById(R.id.container);
        currentImage = (TextView)findViewById(R.id.currentImage);
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Caught so that a failure while clearing cannot stop super.onDetachedFromWindow from
            // running.
            clearCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 处理轮播view销毁问题
     */
    protected void clearCache() {
        // Cancels the pending auto-advance and drops image references from items that show a
        // BitmapDrawable. cleanAll then empties the list and the dots, so the banner must be
        // filled and laid out again after a detach.
        if (mViewHandler != null)
            mViewHandler.removeMessages(0);
        if (mItems != null) {
            for (ImageItem item : mItems) {
                if ( item.image == null || !(item.image.getDrawable() instanceof BitmapDrawable))
                    continue;
                BitmapDrawable bd = (BitmapDrawable) item.image.getDrawable();
                bd.getBitmap();
                item.image = null;
            }
        }
        cleanAll();
        isFirst = true;
        System.gc();
    }

    /**
     * Appends one dot per current item without clearing dotContainer first, so cleanAll has to run
     * before a second updateLayout. The first dot gets the focused 8x4 size and the others 4x4,
     * with both sizes taken from dimension resources.
     */
    protected void initPoint() {
        mHotPoint = new ArrayList<ImageView>();
        for (int i = 0; i < mItems.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == 0) {
                imageView.setImageDrawable(getBannerDotFocusDrawable());
                onSelected(imageView, true);
            }
            else {
                imageView.setImageDrawable(getBannerDotNormalDrawable());
                onUnSelected(imageView, true);
            }
            dotContainer.addView(imageView);
            mHotPoint.add(imageView);
        }
    }

    /** 焦点图片*/
    protected int getBannerDotFocusRes() {
        return R.drawable.lib_banner_dot_focus;
    }
    /** 焦点图片*/
    protected Drawable getBannerDotFocusDrawable() {
        // setPoint may tint this white dot again with currentFocusItemColor.
        return Utility.tintDrawable(Color.WHITE, ContextCompat.getDrawable(getContext(), R.drawable.dot_shape));
    }
    protected Drawable getBannerDotNormalDrawable() {
        return Utility.tintDrawable(Color.parseColor("#999999"), ContextCompat.getDrawable(getContext(), R.drawable.dot_shape));
    }
    /** 正常图片*/
    protected int getBannerDotNormalRes() {
        return R.drawable.lib_banner_dot_normal;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5, stored as 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }
    public void addItem(String url, final CharSequence title) {
        addItem(url, title, 0);
    }

    /**
     * Shows defaultRes when it is positive and the default banner drawable otherwise, and stores
     * it on the view so a padding copy can reuse it. A null or empty url leaves only the
     * placeholder. The item is only appended, and nothing appears until updateLayout runs.
     */
    public void addItem(String url, final CharSequence title, int defaultRes) {
        if(mItems == null)
            return;
        final NetImageView imageView = new NetImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (defaultRes > 0) {
            imageView.defaultRes = defaultRes;
            imageView.setImageResource(defaultRes);
        } else {
            imageView.defaultRes = R.drawable.default_thumbnail_banner;
            imageView.setImageResource(R.drawable.default_thumbnail_banner);
        }
        if (!TextUtils.isEmpty(url)) {
            setBg(imageView, url);// 背景
            imageView.load(url);
        }
        mItems.add(new ImageItem(imageView, title,null));
    }

    public void addItem(String url, final CharSequence title, Drawable defaultDrawable) {
        if(mItems == null)
            return;
        final NetImageView imageView = new NetImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The drawable is kept on the view; initPagerExtraPrev_End gives each padding copy a new
        // instance made from its constant state, so two views never share one Drawable.
        if (defaultDrawable != null) {
            imageView.defaultDrawable = defaultDrawable;
            imageView.setImageDrawable(defaultDrawable);
        } else {
            imageView.defaultRes = R.drawable.default_thumbnail_banner;
            imageView.setImageResource(R.drawable.default_thumbnail_banner);
        }
        if (!TextUtils.isEmpty(url)) {
            setBg(imageView, url); // 背景
            imageView.load(url);
        }
        mItems.add(new ImageItem(imageView, title,null));
    }

    /**
     * Placeholder-only item: the null url skips background and image loading.
     */
    public void addItem(Drawable defaultDrawable, final CharSequence title) {
        addItem(null, title, defaultDrawable);
    }

    public void addItem(int defaultRes, final CharSequence title) {
        addItem(null, title, defaultRes);
    }
    /**
     * 切换数据时使用
     * */
    public void cleanAll() {
        // Requires inflate() to have run, because mViewPager is used before any null check.
        // Notifying the adapter afterwards makes it report a count of 0.
        mViewPager.removeAllViews();
        try {
            if (mViewHandler != null)
                mViewHandler.removeMessages(0);
            if (mItems != null)
                mItems.clear();
            if (dotContainer != null)
                dotContainer.removeAllViews();
            if (bannerPagerAdapter != null)
                bannerPagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    public List<ImageItem> getItems() {
        return mItems;
    }
    /** 底部描述文字的layout*/
    public View bottomLabelLayout;
    public View topLabelLayout;

    public void updateLayoutParam() {
        // Changes the height on the container's current LayoutParams object.
        mContainer.getLayoutParams().height = defaultHeight;
        mContainer.getLayoutParams();
    }

    public void updateLayout() {
        // With no items nothing is built and no auto-advance is scheduled.
        if (mItems == null || (mItems.size() == 0)) {
            return;
        }
        if (mItems.size() > 0) {
            updateLayoutParam();
        }
        // 初始化布局
        {
            // Every call switches to top-label mode, makes the bottom label background transparent
            // and hides the title line.
            position = 1;
            bottomLabelLayout.setBackgroundColor(Color.TRANSPARENT);
            if (this.topLabelLayout != null) {
                this.topLabelLayout.setVisibility(VISIBLE);
            }
            if (this.mJxTitleText != null) {
                this.mJxTitleText.setVisibility(GONE);
            }
        }
        initPoint();
        // 循环轮播时在首尾各预置一个item
        if (mItems.size() > 1 && allowLoopTouch) {
            initPagerExtraPrev_End();
        }
        // A reused adapter is pointed at the same mItems list.
        if (bannerPagerAdapter == null)
            bannerPagerAdapter = new AdvAdapter(mItems);
        else
            bannerPagerAdapter.views = mItems;
        // Index 0 here is read from the list as it stands after any padding.
        if (position == 1) {
            if (textDesc_top != null) {
                textDesc_top.setText(mItems.get(0).title);
            }
        } else if (position == 0) {
            textDesc.setText(mItems.get(0).title);
        }else if(position == 6 && mJxTitleText!=null){
            mJxTitleText.setText(mItems.get(0).title);
        }
        mViewPager.setAdapter(bannerPagerAdapter);
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setOnPageChangeListener(this);
        // 处理viewpager左右拖动和滚动的冲突
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mViewHandler.removeMessages(0);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDragged = false;
                    case MotionEvent.ACTION_MOVE:
                        mIsContinue = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (autoSwitch) {
                            Message msg = mViewHandler.obtainMessage();
                            msg.arg1 = -1;
                            msg.what = 0;
                            mViewHandler.sendMessageDelayed(msg, switchInterval);
                        }
                        mIsContinue = true;
                        break;
                    default:
                        mIsContinue = true;
                        break;
                }
                return false;
            }
        });
        if (mItems.size() > 1 && allowLoopTouch) {
            // Page 1 is the first real item, since page 0 is the copy of the last.
            mViewPager.setCurrentItem(1);// 切换到第一张实际展示图片
            setPoint();
            // 自动轮换定位
            if (autoSwitch) {
                Message msg = mViewHandler.obtainMessage();
                // The target is the next page: from page 1 it is 2.
                msg.arg1 = mViewPager.getCurrentItem() + 1;
                msg.what = 0;
                mViewHandler.sendMessageDelayed(msg, switchInterval);
            }
        } else {
            // Without padding the pager starts on the first item, and the next advance targets
            // page 1.
            mViewPager.setCurrentItem(0);
            setPoint();
            if (autoSwitch) {
                Message msg = mViewHandler.obtainMessage();
                msg.arg1 = mViewPager.getCurrentItem() + 1;
                msg.what = 0;
                mViewHandler.sendMessageDelayed(msg, switchInterval);
            }
        }
    }

    /**
     * 处理循环轮播
     */
    protected void initPagerExtraPrev_End() {
        // 预设最后一个item
        NetImageView imageViewEnd = mItems.get(mItems.size() - 1).image;
        NetImageView viewEnd = new NetImageView(getContext());
        viewEnd.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (imageViewEnd.defaultDrawable != null) {
            viewEnd.setImageDrawable(imageViewEnd.defaultDrawable.getConstantState().newDrawable());
        } else if( imageViewEnd.defaultRes > 0){
            viewEnd.setImageResource(imageViewEnd.defaultRes);
        }else {
            viewEnd.setImageResource(R.drawable.default_thumbnail_banner);
        }
        if (!TextUtils.isEmpty(imageViewEnd.imageUrl)) {
            setBg(viewEnd, imageViewEnd.imageUrl); // 背景
            viewEnd.load(imageViewEnd.imageUrl);
        }
        ImageItem item_end = new ImageItem(viewEnd, mItems.get(mItems.size() - 1).title,null);
        // 预设第一个item
        NetImageView imageViewStart = mItems.get(0).image;
        NetImageView viewStart = new NetImageView(getContext());
        viewStart.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (imageViewStart.defaultDrawable != null) {
            viewStart.setImageDrawable(imageViewStart.defaultDrawable.getConstantState().newDrawable());
        } else if( imageViewStart.defaultRes > 0) {
            viewStart.setImageResource(imageViewStart.defaultRes);
        }else {
            viewStart.setImageResource(R.drawable.default_thumbnail_banner);
        }
        if (!TextUtils.isEmpty(imageViewStart.imageUrl)) {
            setBg(viewStart, imageViewStart.imageUrl); // 背景
            viewStart.load(imageViewStart.imageUrl);
        }
        ImageItem item_start = new ImageItem(viewStart, mItems.get(0).title,null);// 可以考虑提前替换引用不进行新建实例
        mItems.add(0, item_end);
        mItems.add(item_start);
    }
    /**
     * 处理焦点源点
     * */
    protected void setPoint() {
        // Turns the pager page into a dot index by subtracting 1 in loop mode: among the pages C',
        // A, B, C, A', page 2 (B) maps to dot 1. In loop mode with autoSwitch on, it also posts an
        // advance to the current page + 1. The focused dot updates the counter text.
        int index = mViewPager.getCurrentItem();
        if (mItems.size() > 1 && allowLoopTouch) {
            index--;// 右滑重置首位与末尾位置轮播处理
            // 自动轮换定位
            if (autoSwitch) {
                Message msg = mViewHandler.obtainMessage();
                msg.arg1 = mViewPager.getCurrentItem() + 1;
                msg.what = 0;
                mViewHandler.sendMessageDelayed(msg, switchInterval);
            }
        }
        for (int i = 0; i < mHotPoint.size(); i++) {
            ImageView imageView = mHotPoint.get(i);
            if ( i== index) {
                Drawable dotDrawable = getBannerDotFocusDrawable();
                if (needTintFocustDotColor())
                    dotDrawable = Utility.tintDrawable(currentFocusItemColor, dotDrawable);
                onSelected(imageView, false);
                imageView.setImageDrawable(dotDrawable);
                setCurrentPicDes(index);
            } else {
                onUnSelected(imageView, false);
                imageView.setImageDrawable(getBannerDotNormalDrawable());
            }
        }
        requestLayout();
        invalidate();
        // The dots are shown only while the counter view is GONE and the list holds more than one
        // entry.
        if (currentImage.getVisibility() == GONE) {
            if (mItems.size() > 1) {
                dotContainer.setVisibility(VISIBLE);
            } else {
                dotContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * With isInit set it builds new params with an 8 width, a 4 height and a start margin of 4,
     * all from dimension resources. Otherwise it widens only the existing params. onUnSelected
     * below mirrors this with a width of 4.
     */
    public void onSelected(View view, boolean isInit) {
        LinearLayout.LayoutParams params;
        if (isInit) {
            params = new LinearLayout.LayoutParams(
                    getContext().getResources().getDimensionPixelSize(R.dimen.dimen8),
                    getContext().getResources().getDimensionPixelSize(R.dimen.dimen4));
            params.setMarginStart(getContext().getResources().getDimensionPixelSize(R.dimen.dimen4));
        } else {
            params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = getContext().getResources().getDimensionPixelSize(R.dimen.dimen8);
        }
        view.setLayoutParams(params);
    }

    public void onUnSelected(View view, boolean isInit) {
        LinearLayout.LayoutParams params;
        if (isInit) {
            params = new LinearLayout.LayoutParams(
                    getContext().getResources().getDimensionPixelSize(R.dimen.dimen4),
                    getContext().getResources().getDimensionPixelSize(R.dimen.dimen4));
            params.setMarginStart(getContext().getResources().getDimensionPixelSize(R.dimen.dimen4));
        } else {
            params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width =getContext().getResources().getDimensionPixelSize(R.dimen.dimen4);
        }
        view.setLayoutParams(params);
    }

    /**
     * 设置当前显示图片序号
     * */
    protected void setCurrentPicDes(int index) {
        // Text is "(index + 1)/dot count": index 1 of 4 dots gives "2/4". 18 sp is converted to
        // pixels for AbsoluteSizeSpan, and both spans cover only the character at offset 0.
        final float textSize = 18;
        final float currentTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        SpannableString ss = new SpannableString((index + 1) + "/" + mHotPoint.size());
        ss.setSpan(new ForegroundColorSpan(currentFocusItemColor), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 着色
        ss.setSpan(new AbsoluteSizeSpan((int) currentTextSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小（绝对值,单位：像素）
        currentImage.setText(ss);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Any scroll state change sets this, including the settling after an auto-advance. Only
        // ACTION_DOWN resets it, so the pause check in the handler depends mainly on mIsContinue.
        mDragged = true;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    /**
     * 刷新当前位置的图片
     */
    protected void loadCurrentIndexImg(int index) {
        // Asks the page view to lay out and redraw again. An index outside the list throws, and
        // that exception is swallowed.
        try {
            NetImageView imageView = mItems.get(index).image;
            imageView.requestLayout();
            imageView.invalidate();
        } catch (Exception e) {
        }
    }
    /**
     * 处理viewpager轮播逻辑
     */
    @Override
    public void onPageSelected(int arg0) {
        loadCurrentIndexImg(arg0);
        // In loop mode, landing on a padding page schedules a jump without animation to the
        // matching real page: with 5 pages, page 0 jumps to 3 and page 4 jumps to 1. The jump runs
        // 50 ms later on a new Handler rather than inside this callback, and setPoint then
        // refreshes the dots and posts the next advance.
        if (mItems.size() > 1 && allowLoopTouch) {
            if (arg0 < 1) {// 右滑轮播到末尾
                final int postion = mItems.size() - 2;// 切换到倒数第二张实际展示的图片，视觉上看还是显示倒数第一张
                mViewHandler.removeMessages(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewHandler.removeMessages(0);
                        mViewPager.setCurrentItem(postion, false);
                        setPoint();
                    }
                }, 50);
            } else if (arg0 >= mItems.size() - 1) {// 左滑到轮播首位
                mViewHandler.removeMessages(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewHandler.removeMessages(0);
                        mViewPager.setCurrentItem(1, false);
                        setPoint();
                    }
                }, 50);
                // The copy of the first item carries the same title as page 1, so the title
                // written below is unchanged either way.
                arg0 = 1;
            } else
                setPoint();
        }
        else {
            setPoint();
        }
        //下面是处理文字在哪个位置
        if (position == 1) {
            if(textDesc_top != null){
                textDesc_top.setText(mItems.get(arg0).title);
            }
        } else if (position == 0) {
            textDesc.setText(mItems.get(arg0).title);
        }else if(position == 6 && mJxTitleText!=null){
            mJxTitleText.setText(mItems.get(arg0).title);
        }
    }
    /**
     * 设置图片背景
     */
    private void setBg(final ImageView imageView, String url) {
        // When img_cut is 2 the view is only set to CENTER_CROP. Otherwise Glide loads the URL
        // built by FunKt.createSizeUrl as a bitmap and sets it as the view's background, behind
        // the foreground image.
        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut == 2) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            Glide.with(getContext()).asBitmap().load(FunKt.createSizeUrl(imageView.getContext(),360,0,url)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Drawable drawable = new BitmapDrawable(resource);
                    imageView.setBackground(drawable);
                }
            });
        }

    }

    /**
     * In the shown code index is the item position with the loop offset removed and clamped at 0,
     * and obj is always null.
     */
    public interface OnItemClickListener {
        public void onClick(NetImageBanner v, int index, Object obj);
    }

    /**
     * 自定义数据对象(由于是网络图片,使用NetImageView且预置R.drawable.default_thumbnail_banner为空占位置处理)
     * */
    protected class ImageItem {
        public Object tag;
        public CharSequence title;
        public NetImageView image;
        public ImageItem(NetImageView view, CharSequence c, Object t) {
            this.image = view;
            this.title = c;
            this.tag = t;
        }
    }

    /**
     * The item views themselves are the pages, so instantiateItem returns the view and
     * isViewFromObject compares identity.
     */
    protected final class AdvAdapter extends PagerAdapter {
        protected List<ImageItem> views = null;

        public AdvAdapter(List<ImageItem> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View v, int position, Object arg2) {
            try {
                ViewPager vp = (ViewPager)v;
                ImageView view = views.get(position).image;
                vp.removeView(view);
            } catch (Exception e) {
            }
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int index) {
            NetImageView view = views.get(index).image;
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            setBg(view,view.imageUrl);
            Glide.with(mContext).asBitmap().load(view.imageUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if(resource!=null){
                        view.setImageBitmap(resource);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (errorDrawable != null)
                        view.setImageDrawable(errorDrawable);
                }
            });

            view.postInvalidate();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = index;
                    // Subtracting 1 removes the leading padding copy: page 2 reports 1, and page 0
                    // becomes -1 and is then clamped to 0.
                    if (mItems.size() > 1 && allowLoopTouch) {// 多张图环绕轮播时首位为预设项
                        pos--;
                    }
                    // Exceptions thrown while calling the listener are swallowed, including the
                    // case where no listener was set.
                    try {
                        pos = pos < 0 ? 0 : pos;
                        mListener.onClick(NetImageBanner.this, pos, null);
                    } catch (Exception e) {
                    }
                }
            });
            try {
                // A reused view may still be attached to a previous parent, and addView would fail
                // unless it is detached first.
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ViewGroup p = (ViewGroup) parent;
                    p.removeView(view);
                }
                container.addView(view);
            } catch (Exception e) {
            }
            view.requestLayout();
            view.invalidate();
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }
    }

    /**
     * ViewPager轮寻逻辑
     * */
    protected class MyHandler extends Handler {
        WeakReference<ViewPager> mViewPager;

        MyHandler(ViewPager wv) {
            mViewPager = new WeakReference<ViewPager>(wv);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 >= 0)
                mViewPager.get().setCurrentItem(msg.arg1);
            if (mDragged) {// 拖动中不开启定时循环
                if (!mIsContinue)
                    return;
            }
            Message msg0 = mViewHandler.obtainMessage();
            // allowLoopTouch为true时继续向后滚动，否则到末尾回到首位
            if (allowLoopTouch)
                msg0.arg1 = mViewPager.get().getCurrentItem() + 1;
            else if (mViewPager.get().getCurrentItem() >= mItems.size() - 1)
                msg0.arg1 = 0;
            else
                msg0.arg1 = mViewPager.get().getCurrentItem() + 1;
            msg0.what = 0;
            // Clears any pending what-0 messages so that this post replaces them.
            mViewHandler.removeMessages(0);
            mViewHandler.sendMessageDelayed(msg0, switchInterval);
            super.handleMessage(msg);
        }
    }
    /**
     * Subclasses return false to keep the untinted white focus dot.
     */
    protected boolean needTintFocustDotColor() {
        return true;
    }
    /**
     * Read by updateLayout, setPoint, onPageSelected, the click mapping and the handler. Set it
     * before updateLayout, because it decides whether padding copies are added and all those
     * readers assume the list was padded to match.
     */
    public boolean allowLoopTouch = true;

}
