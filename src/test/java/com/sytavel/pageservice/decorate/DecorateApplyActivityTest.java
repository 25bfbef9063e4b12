package com.sytavel.pageservice.decorate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pagehome.activities.DecorateFlowActivity;
import com.sytavel.pageservice.ServicesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

/** The renovation application (装修申请): the form, its place chosen level by level, certificates, then my list. */
@RunWith(RobolectricTestRunner.class)
public class DecorateApplyActivityTest extends ServicesTest {

    /** From the Services tab through the flow page to the form. */
    private static DecorateApplyActivity openForm(HomeActivity home) {
        tapText(screen(home), "装修申请");
        DecorateFlowActivity flow = next(home, DecorateFlowActivity.class);
        tapText(screen(flow), "下一步");
        return next(flow, DecorateApplyActivity.class);
    }

    /** A photo in the phone's gallery. */
    private static File galleryPhoto() throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "certificate.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        return photo;
    }

    /** Fills in the place level by level, the project, the company and the worker. */
    private static void fillForm(DecorateApplyActivity form) {
        choose(screen(form), "请选择分期", "一期");
        choose(screen(form), "请选择楼栋", "A栋");
        choose(screen(form), "请选择单元", "1单元");
        choose(screen(form), "请选择楼层", "5层");
        choose(screen(form), "请选择房号", "502室");
        assertTrue(waitFor(() -> scrollTo(screen(form), "请选择报装项目") != null));
        choose(screen(form), "请选择报装项目", "水电改造");
        fieldWithHint(screen(form), "请输入装修公司名称").setText("金陵装饰");
        fieldWithHint(screen(form), "请输入施工负责人姓名").setText("王工");
        fieldWithHint(screen(form), "请输入施工负责人电话").setText("13600000009");
    }

    /** Taps the "+" tile under the certificate's name, chooses the gallery and picks this photo there. */
    private static void pickFromGallery(DecorateApplyActivity form, String type, Uri photo) {
        ViewGroup types = form.findViewById(R.id.rv_file_type);
        assertTrue(scrollToIcon(rowWithText(types, type), "添加照片") != null);
        tapIcon(rowWithText(types, type), "添加照片");
        tapText(dialog(), "从相册选择");
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void anApplicationIsSentWithItsCertificatesAndListed() throws IOException {
        // the phone has a gallery, holding one photo
        File photo = galleryPhoto();

        HomeActivity home = openTab("服务");
        DecorateApplyActivity form = openForm(home);
        // a level is refused before the one above it is chosen
        fieldWithHint(screen(form), "请选择楼栋").performClick();
        assertEquals("请先选择分期", latestToast());
        fillForm(form);
        tapText(screen(form), "提交");
        assertEquals("请上传证件照片", latestToast());

        for (String type : new String[]{"装修设计图纸", "施工单位资质", "消防审批文件"}) {
            pickFromGallery(form, type, Uri.fromFile(photo));
        }
        tapText(screen(form), "提交");
        assertTrue(waitFor(form::isFinishing));
        assertEquals("发布成功！", latestToast());

        DecorateApplyActivity again = openForm(home);
        tapIcon(screen(again), "装修申请记录"); // the title bar's list icon
        DecorateApplyListActivity mine = next(again, DecorateApplyListActivity.class);
        tapText(screen(mine), "水电改造");
        DecorateApplyDetailActivity detail = next(mine, DecorateApplyDetailActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(detail), "金陵装饰") != null));
    }

    @Test
    public void aCertificateWhosePhotoFailedToUploadIsRefusedOnSubmit() throws IOException {
        File photo = galleryPhoto();
        HomeActivity home = openTab("服务");
        DecorateApplyActivity form = openForm(home);
        fillForm(form);
        pickFromGallery(form, "装修设计图纸", Uri.fromFile(photo));
        pickFromGallery(form, "施工单位资质", Uri.fromFile(photo));
        // the gallery hands back an entry that is no longer there: its upload fails, the picked tile stays
        pickFromGallery(form, "消防审批文件", Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "404"));
        assertEquals("图片不存在", latestToast());

        tapText(screen(form), "提交");
        waitForQuiet();
        synchronized (BackendServer.get()) {
            assertEquals("no application is sent", 0,
                    BackendServer.get().state().getAsJsonObject("services").getAsJsonArray("decorations").size());
        }
        assertEquals("请上传证件照片", latestToast());
    }
}
