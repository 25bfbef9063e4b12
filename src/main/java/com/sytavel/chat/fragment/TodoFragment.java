/*
 * Shows the user's chat conversation list and a plus button that opens a menu of actions. On view
 * creation it builds a conversation presenter tied to the view lifecycle and a view model. It
 * loads conversations from the server when the helper reports a first install and the chat client
 * holds no local conversations, and from the presenter otherwise. Presenter callbacks create or
 * refresh one shared adapter. Message-bus events and the view model's delete and read results
 * trigger reloads. The plus menu shows the permitted menu nodes and sends each one to scanning,
 * group creation or an H5 page built from the node's path.
 */
package com.sytavel.chat.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codingending.popuplayout.PopupLayout;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.chat.AddNewGroupActivity;
import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.adapter.ConversationBinder;
import com.sytavel.chat.adapter.GenericAdapter;
import com.sytavel.chat.common.livedatas.LiveDataBus;
import com.sytavel.chat.common.net.Resource;
import com.sytavel.chat.section.chat.viewmodel.MessageViewModel;
import com.sytavel.chat.section.conversation.viewmodel.ConversationListViewModel;
import com.sytavel.chat.widget.CustomPopupWindow;
import com.sytavel.chat.widget.MenuListPopupWindow;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.HttpUrl;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.push.MyPreferences;
import com.sytavel.utils.MenuManager;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.zxing.CaptureActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.presenter.EaseConversationPresenter;
import com.hyphenate.easeui.modules.conversation.presenter.EaseConversationPresenterImpl;
import com.hyphenate.easeui.modules.conversation.presenter.IEaseConversationListView;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comview.utils.LogUtils;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class TodoFragment extends Fragment implements View.OnClickListener , IEaseConversationListView {

    /**
     * Created by whichever of the load or sort callbacks delivers a list first; after that,
     * results only replace its data.
     */
    private GenericAdapter<EaseConversationInfo> adapter;
    private ConversationListViewModel mViewModel;
    private RecyclerView recyclerView;

    /**
     * Set in onViewCreated before any observer or load call, since every reload path calls it
     * without a null check.
     */
    private EaseConversationPresenter presenter;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment_todo, container, false);
    }
    ImageView more;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.search).setOnClickListener(this);

        presenter = new EaseConversationPresenterImpl();
        // The presenter receives lifecycle events only when the host is an AppCompatActivity, but
        // attachView below runs in every case, so callbacks always reach this fragment.
        if (getActivity() instanceof AppCompatActivity){
            getViewLifecycleOwner().getLifecycle().addObserver(presenter);
        }
        presenter.attachView(this);

        more=view.findViewById(R.id.more);
        more.setOnClickListener(v -> {
            // A null or empty node list means the user has no permission for this menu, so a toast
            // is shown instead of the popup.
            List<MainSerListResp.DataBean.NodesBean> nodes = MenuManager.getInstance().getNodes("CUSTOM_MENU", "PLUS_SIGN");
            if(nodes == null || nodes.size() == 0) {
                ToastUtils.show(getActivity(), "暂无菜单权限");
                return;
            }

            // The popup is anchored below the plus button, and the chosen node goes to
            // menuListener.
            new MenuListPopupWindow(getActivity(), menuListener, nodes).showAsDropDown(more);
        });


        recyclerView = view.findViewById(R.id.recycler_view);
        // mViewModel must exist before initData may use it
        initViewModel();
        initData();
    }

    /**
     * Uses the server fetch only when both conditions hold. Its result arrives through the
     * conversation info observable and is sorted by the presenter. In every other case the
     * presenter loads local data and reports through loadConversationListSuccess.
     */
    public void initData() {
        if (ChatHelper.getInstance().isFirstInstall() && EMClient.getInstance().chatManager().getAllConversations().isEmpty()) {
            mViewModel.fetchConversationsFromServer();
        }else {
            presenter.loadData();
        }
    }

    private void initViewModel() {
        // The view model is scoped to this fragment, while its observers are bound to the view
        // lifecycle, so they are removed with the view and registered again when a new view is
        // created.
        mViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        mViewModel.getDeleteObservable().observe(getViewLifecycleOwner(), new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(Resource<Boolean> booleanResource) {
                // Posts message_change for other listeners and then reloads. The reload happens
                // whether the Resource reports success or failure.
                LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                presenter.loadData();
            }
        });
        mViewModel.getReadObservable().observe(getViewLifecycleOwner(), new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(Resource<Boolean> booleanResource) {
                LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                presenter.loadData();
            }
        });

        mViewModel.getConversationInfoObservable().observe(getViewLifecycleOwner(), listResource -> {
            // Server-fetched conversations go through the presenter's sort, and the result comes
            // back in sortConversationListSuccess.
            presenter.sortData(listResource.data);
        });
        MessageViewModel messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        LiveDataBus messageChange = messageViewModel.getMessageChange();
        // Every EaseEvent key is sent to loadList, which decides from the event's type whether a
        // reload is needed.
        messageChange.with("notify_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("group_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("chat_room_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("conversation_delete", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("conversation_read", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("contact_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("contact_add", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("contact_update", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        //刷新数据
        messageChange.with("message_call_save", Boolean.class).observe(getViewLifecycleOwner(), this::refreshList);
        //刷新数据
        messageChange.with("message_not_send", Boolean.class).observe(getViewLifecycleOwner(), this::refreshList);
    }
    /**
     * A null or false payload is ignored. Only true reloads the list.
     */
    private void refreshList(Boolean event) {
        if(event == null) {
            return;
        }
        if(event){
            presenter.loadData();
        }
    }

    private void loadList(EaseEvent change) {
        if(change == null) {
            return;
        }
        // Reloads only for message, notify, group-leave, chat-room-leave, contact-change or
        // group-change events, or for events of type CHAT_ROOM. Any other event leaves the list as
        // it is.
        if(change.isMessageChange() || change.isNotifyChange()
                || change.isGroupLeave() || change.isChatRoomLeave() || change.isContactChange()
                || change.type == EaseEvent.TYPE.CHAT_ROOM || change.isGroupChange()) {
            presenter.loadData();
        }
    }

    /**
     * Without camera permission it requests the permission, and the result goes to the host
     * activity under request code 124. It then shows the explanation tip when the system asks for
     * a rationale or when the stored camera privacy agreement is absent. The scanner opens only
     * when permission was already granted, so after granting, the user must tap scan again.
     */
    void scan() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    124);

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                showCameraAuthTip();
            }else{
                if(!MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyCamera()){
                    showCameraAuthTip();
                }
            }
        }else{
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivity(intent);
        }
    }
    //用提示toast的直接显示到最顶层
    private void showCameraAuthTip(){
        // The tip is shown at the top of the screen and is stored in the static
        // MyApplication.mPopupLayout field, which replaces any earlier reference.
        View view = View.inflate(getActivity(), R.layout.view_toast_custom, null);
        PopupLayout layout = PopupLayout.init(getActivity(), view);
        layout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        layout.show(PopupLayout.POSITION_TOP);
        MyApplication.mPopupLayout=layout;
        TextView toastMsg=view.findViewById(R.id.toastMsg);
        String msg="园区通对相机权限的申请说明：" +
                "用于扫描二维码（完成访客登记、会议室预定、员工资产登记、查看资产详情、园区活动报名等功能），" +
                "请开启该权限。";
        toastMsg.setText(msg);

    }
    @Override
    public void onClick(View v) {
        // Opens the global search with onlyStaff set to false, so results are not limited to
        // staff.
        if (v.getId() == R.id.search){
            Intent intent1 = new Intent(getActivity(), SearchAllActivity.class);
            intent1.putExtra("onlyStaff", false);
            startActivity(intent1);
        }
    }

    @Override
    public void loadConversationListSuccess(List<EaseConversationInfo> data) {
        Log.e("ToDoFragment", "=====loadConversationListSuccess=====" + data);
        List binders = new ArrayList<>();
        binders.add(new ConversationBinder());
        // The first call creates the adapter with a single ConversationBinder and attaches a
        // vertical linear layout manager. Later calls only swap the data, so the layout manager is
        // set once.
        if(adapter==null) {
            adapter = new GenericAdapter<>(data, binders);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }else {
            adapter.setData(data);
        }
    }

    @Override
    public void loadConversationListNoData() {
        // An empty result is only logged, and the list keeps whatever it showed before.
        Log.e("ToDoFragment", "=====loadConversationListNoData=====");
    }

    @Override
    public void loadConversationListFail(String message) {
        // A failed load is only logged, with no message shown to the user.
        Log.e("ToDoFragment", "=====loadConversationListFail=====" + message);
    }

    @Override
    public void deleteItem(int position) {

    }

    @Override
    public void deleteItemFail(int position, String message) {

    }

    /**
     * Uses the same lazy adapter setup as loadConversationListSuccess, so whichever path delivers
     * a list first sets up the RecyclerView.
     */
    @Override
    public void sortConversationListSuccess(List<EaseConversationInfo> data) {
        Log.e("ToDoFragment", "=====sortConversationListSuccess=====" + data);
        List binders = new ArrayList<>();
        binders.add(new ConversationBinder());
        if(adapter==null) {
            adapter = new GenericAdapter<>(data, binders);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }else {
            adapter.setData(data);
        }
    }

    @Override
    public void refreshList() {
        Log.e("ToDoFragment", "=====refreshList=====");
    }

    @Override
    public void refreshList(int position) {
        Log.e("ToDoFragment", "=====refreshList=====" + position);
    }

    @Override
    public Context context() {
        return getContext();
    }

    /**
     * Handles scan and group-creation clicks from a CustomPopupWindow. It offers the same actions
     * as the matching menuListener paths.
     */
    private CustomPopupWindow.PopClickListener clickListener = new CustomPopupWindow.PopClickListener() {
        @Override
        public void onScanClick() {
            scan();
        }

        @Override
        public void onGroupClick() {
            Intent intent1 = new Intent(getActivity(), AddNewGroupActivity.class);
            startActivity(intent1);
        }
    };

    private MenuListPopupWindow.MenuClickListener menuListener = new MenuListPopupWindow.MenuClickListener() {
        @Override
        public void onMenuClick(MainSerListResp.DataBean.NodesBean menu) {
            LogUtils.LogE("TodoFragment","onMenuClick:"+menu.getName());
            String path = menu.getPath();
            LogUtils.LogE("TodoFragment","path:"+path);
            // The path selects the action: "SCAN" and "CREATE_GROUP" are handled locally, and any
            // other path falls through to the node's H5 address.
            if(TextUtils.equals(path, "SCAN")) {
                scan();
            } else  if(TextUtils.equals(path, "CREATE_GROUP")) {
                Intent intent1 = new Intent(getActivity(), AddNewGroupActivity.class);
                startActivity(intent1);
            }else{
                String h5Url = menu.getH5Path();
                LogUtils.LogE("TodoFragment","h5Url:"+h5Url);
                // A node without an H5 path cannot be opened, so a toast is shown and nothing else
                // happens.
                if(h5Url == null || h5Url.length() == 0) {
                    ToastUtils.show(getContext(), "暂不支持的跳转类型");
                    return;
                }
                // The path first goes through OAUtils. If it needs OA handling, the final OA URL
                // replaces it, but a null or empty result keeps the earlier value.
                String urlOA = OAUtils.handleOAUrlPath(h5Url);
                if(OAUtils.needHandle4OA(urlOA)){
                    LogUtils.LogE("群组+menu","当前为OA链接故单独处理");
                    String url4OA = OAUtils.getFinalUrlForOA(urlOA);
                    if(url4OA!=null && url4OA.length()>0){
                        urlOA = url4OA;
                    }
                }
                // Every "=token" substring becomes "=" followed by the stored token, so a query
                // like "?t=token" carries the current token value.
                String appUrl = urlOA.replace("=token",
                        "="+SPUtils.get("token"));
                // Absolute http or https addresses are opened as they are, with the menu name as
                // the page title.
                if(appUrl.startsWith("http:") || appUrl.startsWith("https:")) {
                    CommH5WithTitleAty.startCommonH5(getContext(), appUrl, menu.getName());
                    // logged before the token is inserted
                    LogUtils.LogE("AllService", "Http、Https跳转H5:"+urlOA);
                }else {
                    // For a relative path, the leading slash is removed and every "ovu-zuul/"
                    // segment is dropped before the path is appended to HttpUrl.BASE_URL. For
                    // example, "/ovu-zuul/a/b" becomes "a/b". Paths without a leading slash keep
                    // that segment.
                    if(appUrl.startsWith("/")) {
                        appUrl = appUrl.substring(1);
                        if (appUrl.contains("ovu-zuul/")) {
                            appUrl = appUrl.replaceAll("ovu-zuul/", "");
                        }
                    }
                    LogUtils.LogE("AllService", "没有Http、Https跳转H5:"+urlOA);
                    CommH5WithTitleAty.startCommonH5(getContext(), HttpUrl.BASE_URL+appUrl, menu.getName());
                }
            }
        }
    };
}
