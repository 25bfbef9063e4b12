/*
 * Robolectric tests of the app's H5 pages: the approval list and detail pages as their own screens
 * and in the home screen's side pane, the OA group made from an approval, and the JDpayH5Activity
 * purchase page. The page's JS bridge is taken from Robolectric's WebView shadow under the name
 * nativeMethod. Its methods are invoked by reflection with string arguments, as the page's script
 * would call them. Other tests act as the WebView itself, calling the shadowed WebViewClient and
 * WebChromeClient for link loads, page starts, permission requests and file choosers. They then
 * check the intent started, the script evaluated or the callback answered.
 */
package com.sytavel.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import com.sytavel.R;
import com.sytavel.h5.approval.ApprovalDetailH5Aty;
import com.sytavel.h5.approval.ApprovalListH5Aty;
import com.sytavel.http.HttpUrl;
import com.sytavel.pay.PayActivity;
import com.sytavel.testing.AppTest;
import com.sytavel.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** H5 pages and their JS bridge (the "nativeMethod" object the page calls). */
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest extends AppTest {

    private static Object bridge(WebView webView) {
        // Returns whatever object the activity or fragment registered under nativeMethod. The
        // tests reach it only through reflection, so its class is never named here.
        return shadowOf(webView).getJavascriptInterface("nativeMethod");
    }

    private static Object call(Object bridge, String method, String... args) throws Exception {
        // Each bridge method is looked up with one String parameter per argument, so only methods
        // taking all strings can be called. getMethod finds public methods only, and setAccessible
        // lets a public method of a non-public class be invoked.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        // The array is cast to Object[] so it is spread as separate arguments rather than passed
        // as one. With no args, the no-argument method is called.
        return m.invoke(bridge, (Object[]) args);
    }

    @Test
    public void theApprovalListGetsTheSessionAndOpensADetail() throws Exception {
        ApprovalListH5Aty page = startLoggedIn(ApprovalListH5Aty.class, new Intent()
                .putExtra("key_url", HttpUrl.BASE_URL + "apph5/index.html#/approval").putExtra("key_title", "审批"));
        // getListInfo must give the page the stored login token and the park id park-nj-01.
        String info = (String) call(bridge(page.webView), "getListInfo");
        assertTrue(info.contains(SPUtils.get("token")));
        assertTrue(info.contains("park-nj-01"));

        // The JSON puts the detail's relative url and title under params.
        call(bridge(page.webView), "toApprovalDetail", "{\"params\":{\"url\":\"apph5/index.html#/approval/7\",\"title\":\"请假\"}}");
        Intent next = nextStarted(page);
        assertEquals(ApprovalDetailH5Aty.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theApprovalListInTheSidePaneOpensADetailThere() throws Exception {
        com.sytavel.HomeActivity home = openTab("待办");
        waitForQuiet(); // the home page's info tabs have come (their change clears the pane)
        // foldStartFragment places the list fragment in home_fold_container, and the assertion
        // waits until the container holds a fragment.
        home.foldStartFragment(com.sytavel.h5.fragment.ApprovalListH5FoldFragment.startH5(home, HttpUrl.BASE_URL + "apph5/index.html#/approval", "审批"), true);
        androidx.fragment.app.FragmentManager fm = home.getSupportFragmentManager();
        assertTrue(waitFor(() -> fm.findFragmentById(R.id.home_fold_container) != null));
        call(bridge(((com.sytavel.base.BaseH5Fragment) fm.findFragmentById(R.id.home_fold_container)).webView),
                "toApprovalDetail", "{\"params\":{\"url\":\"apph5/index.html#/approval/7\",\"title\":\"请假\"}}");
        // In the pane, the same bridge call must replace the list with
        // ApprovalDetailH5FoldFragment instead of starting an activity.
        assertTrue(waitFor(() -> fm.findFragmentById(R.id.home_fold_container) instanceof com.sytavel.h5.fragment.ApprovalDetailH5FoldFragment));
    }

    /**
     * The approval page (待办 → 审批待办 → 继续审批) asks the app, through the bridge, to make an OA group of its
     * people: nobody picked is refused, two picked make the group, and its chat opens.
     */
    @Test
    public void anOaGroupOfTwoIsMadeFromTheApprovalPage() throws Exception {
        com.sytavel.h5.CommH5WithTitleAty page = com.sytavel.home.TodoTest.continueTheFormApproval();
        // Three people are offered, each with a workNumber id, a name and a department.
        String people = "[{\"workNumber\":\"im_p-2001\",\"name\":\"王五\",\"nodeName\":\"信息部\"},"
                + "{\"workNumber\":\"im_u-1002\",\"name\":\"李四\",\"nodeName\":\"南京园区\"},"
                + "{\"workNumber\":\"im_p-2003\",\"name\":\"孙丽\",\"nodeName\":\"南京园区\"}]";
        // The two leading arguments are "1" and "1". The third names the group, its request id
        // dm-002 and the offered members.
        call(bridge(page.webView), "sendMsg", "1", "1",
                "{\"groupName\":\"采购协调群\",\"requestId\":\"dm-002\",\"members\":" + people + "}");
        com.sytavel.chat.OAGroupActivity oa = next(page, com.sytavel.chat.OAGroupActivity.class);
        android.view.View screen = screen(oa);
        tapText(screen, "确定");
        // Confirming with nobody picked is refused with this toast.
        assertEquals("请选择人员", latestToast());

        tapText(screen, "王五");
        tapText(screen, "孙丽");
        tapText(screen, "确定");
        tapText(dialogWithText("确认后进入聊天，是否确认？"), "确定");

        assertTrue(waitFor(() -> com.sytavel.chat.GroupChatTest.serverGroup("采购协调群") != null));
        String members = com.sytavel.chat.GroupChatTest.serverGroup("采购协调群").get("members").toString();
        // The backend group must hold the two picked ids and not 李四's im_u-1002, who was offered
        // but not picked. The member list is the failure message.
        assertTrue(members, members.contains("im_p-2001") && members.contains("im_p-2003") && !members.contains("im_u-1002"));
        next(oa, com.sytavel.chat.section.chat.activity.ChatActivity.class); // the group's chat opens
    }

    /** A download link whose name holds a quote: the script the page runs hands the address and the name over whole. */
    @Test
    public void aDownloadNamedWithAQuoteKeepsItsName() throws Exception {
        ApprovalListH5Aty page = startLoggedIn(ApprovalListH5Aty.class, new Intent()
                .putExtra("key_url", HttpUrl.BASE_URL + "apph5/index.html#/approval").putExtra("key_title", "审批"));
        // %27 is the URL-encoded quote, so the name decodes to O'Brien.pdf.
        String link = "https://oa.example/mbos/download?name=O%27Brien.pdf&type=pdf";
        // Acting as the WebView, the test offers the link to the page's WebViewClient, then idles
        // the looper so the script it evaluates is recorded.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, link);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        String js = shadowOf(page.webView).getLastEvaluatedJavascript();
        // The XHR address and the processBase64DataV2 file name are read back as JS literals. They
        // must equal the link and the decoded name, so the quote neither breaks the script nor
        // gets lost.
        assertEquals(link, literal(js, "xhr.open('GET', ", ", true)"));
        assertEquals("O'Brien.pdf", literal(js, "processBase64DataV2(base64data, ", "); "));
    }

    /** The JS string literal of the script between these two texts, as the page reads it. */
    private static String literal(String js, String before, String after) throws Exception {
        // The text from the end of before up to the next after is taken as one JS literal. Wrapped
        // in brackets it parses as a JSON array, and org.json's lenient reader accepts double- or
        // single-quoted strings, escapes included.
        int from = js.indexOf(before) + before.length();
        return new org.json.JSONArray("[" + js.substring(from, js.indexOf(after, from)) + "]").getString(0);
    }

    /** The camera is given to the site the page opened, not to another site it comes to. */
    @Test
    public void onlyTheOpenedSiteGetsTheCamera() {
        ApprovalListH5Aty page = startLoggedIn(ApprovalListH5Aty.class, new Intent()
                .putExtra("key_url", HttpUrl.BASE_URL + "apph5/index.html#/approval").putExtra("key_title", "审批"));
        // An origin other than the opened one gets nothing, while HttpUrl.BASE_URL gets the one
        // resource it asked for.
        assertEquals(0, cameraGranted(page.webView, "https://other.example").size());
        assertEquals(1, cameraGranted(page.webView, HttpUrl.BASE_URL).size());
    }

    /** A page of this origin asks for the camera: what it is granted. */
    private static java.util.List<String> cameraGranted(WebView webView, String origin) {
        java.util.List<String> granted = new java.util.ArrayList<>();
        // A PermissionRequest stub asks for video capture from the given origin. grant records
        // what was given, and deny leaves the list empty.
        shadowOf(webView).getWebChromeClient().onPermissionRequest(new android.webkit.PermissionRequest() {
            @Override public android.net.Uri getOrigin() { return android.net.Uri.parse(origin); }
            @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { granted.addAll(java.util.Arrays.asList(resources)); }
            @Override public void deny() { }
        });
        return granted;
    }

    /** The JD page gives the session to its own site, not to another site a link leads to. */
    @Test
    public void theJdPageGivesTheSessionOnlyToItsOwnSite() throws Exception {
        JDpayH5Activity page = startLoggedIn(JDpayH5Activity.class, new Intent()
                .putExtra("key_url", HttpUrl.BASE_URL + "jd/index.html").putExtra("key_title", "京东采购"));
        WebView webView = page.findViewById(R.id.id_webview);
        // The test calls onPageStarted as the WebView would, first for the page's own site and
        // then for another one.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, HttpUrl.BASE_URL + "jd/index.html", null);
        // receiveMessage must include the token while the started page is on HttpUrl.BASE_URL, and
        // must leave it out after the other site starts.
        assertTrue(((String) call(bridge(webView), "receiveMessage")).contains(SPUtils.get("token")));
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://other.example/", null);
        assertFalse(((String) call(bridge(webView), "receiveMessage")).contains(SPUtils.get("token")));
    }

    @Test
    public void aJdPayLinkOpensThePaymentOfItsBill() {
        // The bill JSON is Base64-encoded without line breaks and placed after #/payMent/pay/ in
        // the link.
        Intent next = payLinkFollowed(Base64.encodeToString("{\"billId\":\"bill-1\"}".getBytes(), Base64.NO_WRAP));
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bill-1", next.getStringExtra("id"));
    }

    /** The bill's Base64 holds a '+', which the link's URL decoding must not turn into a space. */
    @Test
    public void aJdPayLinkWithAPlusInItsBillOpensIt() {
        String bill = Base64.encodeToString("{\"billId\":\"bill-1\",\"title\":\"采购单\"}"
                .getBytes(java.nio.charset.StandardCharsets.UTF_8), Base64.NO_WRAP);
        // The '+' is asserted first, because without it this test would not cover the decoding
        // case it is about.
        assertTrue(bill, bill.contains("+"));
        Intent next = payLinkFollowed(bill);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bill-1", next.getStringExtra("id"));
    }

    /** The JD purchase page follows a pay link for this Base64 bill: what it starts. */
    private Intent payLinkFollowed(String bill) {
        JDpayH5Activity page = startLoggedIn(JDpayH5Activity.class, new Intent()
                .putExtra("key_url", HttpUrl.BASE_URL + "jd/index.html").putExtra("key_title", "京东采购"));
        WebView webView = page.findViewById(R.id.id_webview);
        // The pay link is offered to the page's WebViewClient, and the intent then started from
        // the page is returned.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://jd.example/#/payMent/pay/" + bill);
        return nextStarted(page);
    }

    /** The page's picture input (accept="image/*") is tapped; what the app gives the page goes to the callback. */
    private static void choosePicture(WebView webView, android.webkit.ValueCallback<android.net.Uri[]> given) {
        // the phone's chooser, which offers the apps that can give a picture
        android.content.pm.PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        // Registering the system chooser activity with an ACTION_CHOOSER filter lets Robolectric's
        // package manager resolve the chooser the app starts.
        android.content.ComponentName chooser = new android.content.ComponentName("android", "com.android.internal.app.ChooserActivity");
        android.content.IntentFilter chooses = new android.content.IntentFilter(Intent.ACTION_CHOOSER);
        chooses.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addActivityIfNotPresent(chooser);
        shadowOf(pm).addIntentFilterForActivity(chooser, chooses);
        // The FileChooserParams stub asks for one picture in open mode, with capture off, no title
        // or filename hint, and createIntent returning null.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, given, new android.webkit.WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
    }

    /** The system asks the user for the camera, who refuses. */
    private static void cameraRefused(android.app.Activity asking) {
        // The last permission the activity requested must be the camera. The test answers it as
        // denied, using the same request code.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
    }

    /** The camera that the picture chooser offers takes a shot into the file it was given; the page gets it. */
    private static android.net.Uri[] shotGiven(android.app.Activity host, android.net.Uri[][] given) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
        // The chooser's first initial intent is taken as the camera capture. Its EXTRA_OUTPUT is
        // where the photo must be written.
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // a camera app on Android 7 or later writes only into a file that the app's FileProvider shares with it
        assertEquals("content://com.sytavel.fileProvider/external", out.getScheme() + "://" + out.getAuthority() + "/" + out.getPathSegments().get(0));
        // The content URI's path after /external/ is mapped back under external storage, and a
        // 40x40 JPEG is written there as a camera app would.
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()));
        try (java.io.OutputStream o = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The chooser answers RESULT_OK with a null data intent, so the photo exists only in the
        // file named by EXTRA_OUTPUT.
        shadowOf(host).receiveResult(chooser.intent, android.app.Activity.RESULT_OK, null);
        // given is a one-slot array so the callback lambda can store the URIs the page receives.
        assertTrue(waitFor(() -> given[0] != null));
        return given[0];
    }

    @Test
    public void aPictureInputWhoseCameraIsRefusedIsAnswered() {
        // Camera permission is denied before the page opens, so choosing a picture makes the
        // activity request it.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        ApprovalListH5Aty page = startLoggedIn(ApprovalListH5Aty.class, new Intent()
                .putExtra("key_url", HttpUrl.BASE_URL + "apph5/index.html#/approval").putExtra("key_title", "审批"));
        boolean[] answered = {false};
        // The callback records whether it was answered with null, the value a file chooser
        // callback gets when nothing is chosen.
        choosePicture(page.webView, uris -> answered[0] = uris == null);
        cameraRefused(page);
        assertTrue(answered[0]);
    }

    @Test
    public void aPictureInputInTheSidePaneWhoseCameraIsRefusedIsAnswered() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        com.sytavel.HomeActivity home = openTab("待办");
        com.sytavel.base.BaseH5Fragment pane = approvalListInTheSidePane(home);
        boolean[] answered = {false};
        choosePicture(pane.webView, uris -> answered[0] = uris == null);
        // In the side pane, the permission is requested by the HomeActivity hosting the fragment,
        // so the refusal is delivered there.
        cameraRefused(home);
        assertTrue(answered[0]);
    }

    @Test
    public void aPhotoTakenForAPictureInputReachesThePage() throws Exception {
        ApprovalListH5Aty page = startLoggedIn(ApprovalListH5Aty.class, new Intent()
                .putExtra("key_url", HttpUrl.BASE_URL + "apph5/index.html#/approval").putExtra("key_title", "审批"));
        android.net.Uri[][] given = {null};
        choosePicture(page.webView, uris -> given[0] = uris);
        // One shot must reach the page as exactly one URI.
        assertEquals(1, shotGiven(page, given).length);
    }

    @Test
    public void aPhotoTakenForAPictureInputInTheSidePaneReachesThePage() throws Exception {
        com.sytavel.HomeActivity home = openTab("待办");
        com.sytavel.base.BaseH5Fragment pane = approvalListInTheSidePane(home);
        android.net.Uri[][] given = {null};
        choosePicture(pane.webView, uris -> given[0] = uris);
        // The chooser result arrives at HomeActivity and must still reach the fragment's callback.
        assertEquals(1, shotGiven(home, given).length);
    }

    /** The approval list opened in the home screen's side pane. */
    private static com.sytavel.base.BaseH5Fragment approvalListInTheSidePane(com.sytavel.HomeActivity home) {
        waitForQuiet(); // the home page's info tabs have come (their change clears the pane)
        home.foldStartFragment(com.sytavel.h5.fragment.ApprovalListH5FoldFragment.startH5(home, HttpUrl.BASE_URL + "apph5/index.html#/approval", "审批"), true);
        androidx.fragment.app.FragmentManager fm = home.getSupportFragmentManager();
        assertTrue(waitFor(() -> fm.findFragmentById(R.id.home_fold_container) != null));
        // Returned as BaseH5Fragment, whose webView the picture tests use.
        return (com.sytavel.base.BaseH5Fragment) fm.findFragmentById(R.id.home_fold_container);
    }
}
