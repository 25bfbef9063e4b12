/*
 * Walks the talent platform as a job seeker and as an employer, checking what screens show and,
 * where it matters, what the backend stored. Some tests switch identity partway through:
 * employerTakesOver logs the current user out through settings and back in as the company user. A
 * seeker's action can then be checked from the employer's side on the same backend. pickJob and
 * recreated do by hand what the test runner does not do by itself: hand a finished screen's result
 * to its caller, and recreate an activity from saved state.
 */
package com.sytavel.pageservice.humanresources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pageservice.ServicesTest;
import com.sytavel.pageservice.humanresources.company.AddJobActivity;
import com.sytavel.pageservice.humanresources.company.CompanyIntroduceActivity;
import com.sytavel.pageservice.humanresources.company.HrJobMgtActivity;
import com.sytavel.pageservice.humanresources.company.HumanResHomeCompanyActivity;
import com.sytavel.pageservice.humanresources.company.MailingMeActivity;
import com.sytavel.login.LoginActivity;
import com.sytavel.pagemine.activity.SettingsActivity;
import com.sytavel.pageservice.humanresources.jobseeker.EditJobIntentActivity;
import com.sytavel.pageservice.humanresources.jobseeker.HumanResHomePersonalActivity;
import com.sytavel.pageservice.humanresources.jobseeker.JobDetailsActivity;
import com.sytavel.pageservice.humanresources.jobseeker.JobMultipleChoiceActivity2;
import com.sytavel.pageservice.humanresources.jobseeker.MyResumeActivity;
import com.sytavel.pageservice.humanresources.jobseeker.NoResumeActivity;
import com.sytavel.pageservice.humanresources.jobseeker.ProvinceCityMultipleChoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The talent platform (人才共享): a job seeker sends a résumé to a job, and its employer finds it; an employer posts a job and finds it among theirs. */
@RunWith(RobolectricTestRunner.class)
public class HumanResTest extends ServicesTest {

    /**
     * True when some delivery row pairs this loginId with this jobId, and false for an empty list.
     * A row lacking either field throws. Like the other state reads, it runs under the backend's
     * monitor.
     */
    private static boolean delivered(String seeker, String job) {
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("talent").getAsJsonArray("deliveries")) {
                if (seeker.equals(e.getAsJsonObject().get("loginId").getAsString()) && job.equals(e.getAsJsonObject().get("jobId").getAsString())) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The user signed in on this home screen logs out (我的 → 设置), the company user logs in and opens 人才共享; returns it. */
    private HumanResHomeCompanyActivity employerTakesOver(HomeActivity home) {
        // Logging out goes through the home screen's 我的 tab and the settings screen. A login
        // screen must follow the confirm dialog before the company credentials are entered.
        tapText(home.findViewById(R.id.home_tab_layout), "我的");
        assertTrue(waitFor(() -> scrollTo(screen(home), "设置") != null));
        tapText(screen(home), "设置");
        SettingsActivity settings = next(home, SettingsActivity.class);
        assertTrue(waitFor(() -> scrollTo(screen(settings), "退出登录") != null));
        tapText(screen(settings), "退出登录");
        tapText(dialogWithText("确认"), "确认");
        LoginActivity login = next(settings, LoginActivity.class);
        enterCredentials(login, COMPANY_USER, PASSWORD);
        // Navigation continues from the new home screen that the login opens, not from the one
        // passed in.
        HomeActivity employer = next(login, HomeActivity.class);
        tapText(employer.findViewById(R.id.home_tab_layout), "服务");
        tapText(screen(employer), "人才共享");
        return next(employer, HumanResHomeCompanyActivity.class);
    }

    /** On the job picker that the form opened, the person picks 软件开发 → this job and confirms; the choice comes back to the form. */
    private static void pickJob(Activity form, String job) {
        // The picker must be the next screen the form started. A category is opened, a job is
        // chosen in its dialog, and 确定 sets the picker's result.
        JobMultipleChoiceActivity2 kinds = next(form, JobMultipleChoiceActivity2.class);
        tapText(screen(kinds), "软件开发");
        tapText(dialog(), job);
        tapText(screen(kinds), "确定");
        // the choice comes back to the form, as the system hands a finished screen's result to its caller
        shadowOf(form).receiveResult(new android.content.Intent(form, JobMultipleChoiceActivity2.class),
                shadowOf(kinds).getResultCode(), shadowOf(kinds).getResultIntent());
    }

    @Test
    public void aJobSeekerSendsTheirResumeToAJob() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "人才共享");
        HumanResHomePersonalActivity talent = next(home, HumanResHomePersonalActivity.class);
        tapTab(talent.findViewById(R.id.bottom_tab_layout), "职位");
        assertTrue(waitFor(() -> scrollTo(screen(talent), "Android开发工程师") != null));
        tapText(screen(talent), "Android开发工程师");

        JobDetailsActivity job = next(talent, JobDetailsActivity.class);
        assertTrue(waitFor(() -> "Android开发工程师".equals(text(job.findViewById(R.id.tv_job_name)))));
        // the screen's other answer, my résumés, shows nothing: let it come before sending
        settle();
        // The job and the résumé list have both loaded by this point. Sending shows a confirmation
        // toast and writes a delivery pairing pu-1001 with job-1.
        tapText(screen(job), "投递简历");
        assertTrue("toast: " + latestToast(), waitFor(() -> "已投递，您可以到我的——投递信息中查看".equals(latestToast())));
        assertTrue(delivered("pu-1001", "job-1"));

        // the employer of the job, after the seeker logs out, finds the résumé among those sent to it
        HumanResHomeCompanyActivity company = employerTakesOver(home);
        // The employer's 我的 tab leads to 投递我的, where the delivery just written is expected to
        // appear.
        tapTab(company.findViewById(R.id.bottom_tab_layout), "我的");
        tapText(screen(company), "投递我的");
        MailingMeActivity received = next(company, MailingMeActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(received), "张三") != null && viewWithText(screen(received), "周工") != null));
    }

    @Test
    public void aCompanyTypeTappedButNotConfirmedDoesNotFilterTheCompanies() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "人才共享");
        HumanResHomePersonalActivity talent = next(home, HumanResHomePersonalActivity.class);
        tapTab(talent.findViewById(R.id.bottom_tab_layout), "公司");
        // both seeded companies are 民营企业
        assertTrue(waitFor(() -> viewWithText(screen(talent), "南京云帆科技有限公司") != null
                && viewWithText(screen(talent), "南京智造科技有限公司") != null));
        waitForQuiet(); // the filters' choices have come too
        // The visible company-type filter is taken, and its grandparent is used as the company
        // page, so later lookups stay within the shown tab.
        View companies = (View) first(screen(talent), v -> v.getId() == R.id.ll_company_type && v.isShown()).getParent().getParent();
        tapText(companies, "企业性质");
        // The filter opens a PopupWindow, not a dialog, so it is fetched as the application's
        // latest popup.
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapText(types.getContentView(), "国有企业");
        // the person leaves the popup with back, not confirming
        View popup = types.getContentView().getRootView();
        // Back is sent to the popup's root view as a down event followed by an up event, the pair
        // a key press produces. The popup must close without applying 国有企业.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(types.isShowing());

        // reopened, it shows 不限 chosen, which the person confirms
        tapText(companies, "企业性质");
        assertTrue(types.isShowing());
        // Reopening must show 不限 selected, meaning the unconfirmed tap was discarded. Confirming
        // it must keep both companies listed and the empty view hidden.
        assertTrue(viewWithText(types.getContentView(), "不限").isSelected());
        tapText(types.getContentView(), "确定");
        waitForQuiet();
        assertTrue("the list is empty", waitFor(() -> !companies.findViewById(R.id.v_empty).isShown()
                && viewWithText(companies, "南京云帆科技有限公司") != null
                && viewWithText(companies, "南京智造科技有限公司") != null));
    }

    /** The company user posts the job "嵌入式工程师" at this salary, from 人才共享 → 我的 → 职位管理 → "+", and finds it among theirs. */
    private void postAJob(String salary) {
        // Signs in as the company user. The existing job 测试工程师 is awaited so the list has loaded
        // before + is tapped.
        HomeActivity home = openTab(COMPANY_USER, "服务");
        tapText(screen(home), "人才共享");
        HumanResHomeCompanyActivity talent = next(home, HumanResHomeCompanyActivity.class);
        tapTab(talent.findViewById(R.id.bottom_tab_layout), "我的");
        tapText(screen(talent), "职位管理");

        HrJobMgtActivity jobs = next(talent, HrJobMgtActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(jobs), "测试工程师") != null));
        tapIcon(screen(jobs), "新增职位"); // the title bar's "+"
        AddJobActivity add = next(jobs, AddJobActivity.class);
        tapText(screen(add), "全职");
        fieldWithHint(screen(add), "请填写招聘职位").setText("嵌入式工程师");
        fieldWithHint(screen(add), "请填写招聘人数").setText("3");
        fieldWithHint(screen(add), "请填写岗位职责").setText("负责传感器固件开发");
        fieldWithHint(screen(add), "请填写岗位要求").setText("熟悉C语言");
        choose(screen(add), "请选择学历", "本科");
        choose(screen(add), "请选择工作经验", "1～3年");
        choose(screen(add), "请选择薪水", salary);
        // The city takes two levels of choice, province and then city.
        choose(screen(add), "请选择工作城市", "江苏省", "南京市");
        assertTrue(waitFor(() -> scrollTo(screen(add), "联系方式") != null));
        choose(screen(add), "联系方式", "手机号");
        fieldWithHint(screen(add), "请填写详细工作地址").setText("江北新区产业园C栋");
        fieldWithHint(screen(add), "请填写联系人").setText("刘工");
        fieldWithHint(screen(add), "请填写联系方式").setText("13800000003");
        assertTrue(waitFor(() -> scrollTo(screen(add), "请选择职位") != null));
        // The job field is found by its hint and opens the picker that pickJob drives.
        tapHint(screen(add), "请选择职位");
        pickJob(add, "Java开发");
        tapText(screen(add), "保存");
        assertTrue(waitFor(add::isFinishing));
        // Saving finishes the form, and the new job must then appear on the management list behind
        // it.
        assertTrue(waitFor(() -> viewWithText(screen(jobs), "嵌入式工程师") != null));
    }

    @Test
    public void anEmployerPostsAJob() {
        postAJob("8K～10K");
    }

    @Test
    public void anEmployerPostsAJobPaying20KOrMore() {
        postAJob("20K以上");
        synchronized (BackendServer.get()) {
            String salary = null;
            // If several jobs share this name, the last one sets salary. If none does, salary
            // stays null and the equality check fails.
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("talent").getAsJsonArray("jobs")) {
                if ("嵌入式工程师".equals(e.getAsJsonObject().get("name").getAsString())) {
                    salary = e.getAsJsonObject().get("monthSalary").getAsString();
                }
            }
            // the salary list's "6" is 20K以上; "5" is 10K～20K
            assertEquals("6", salary);
        }
    }

    @Test
    public void aResumeWithTwoJobsShowsBothInTheTalentPool() {
        // the seeker 张三 adds Android开发 to the Java开发 his résumé seeks
        HomeActivity home = openTab("服务");
        tapText(screen(home), "人才共享");
        HumanResHomePersonalActivity talent = next(home, HumanResHomePersonalActivity.class);
        tapTab(talent.findViewById(R.id.bottom_tab_layout), "我的");
        tapText(screen(talent), "我的简历");
        NoResumeActivity resumes = next(talent, NoResumeActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(resumes), "张三的简历") != null));
        tapText(screen(resumes), "张三的简历");
        MyResumeActivity resume = next(resumes, MyResumeActivity.class);
        // The résumé must show Java开发 as its current job before editing, because the edit adds to
        // that job.
        assertTrue(waitFor(() -> "Java开发".equals(text(resume.findViewById(R.id.tv_expire_job)))));
        tapText(screen(resume), "编辑求职意向");
        EditJobIntentActivity intent = next(resume, EditJobIntentActivity.class);
        // Tapping the existing job opens the picker, and the job picked there is added alongside
        // it.
        tapText(screen(intent), "Java开发");
        pickJob(intent, "Android开发");
        tapText(screen(intent), "保存");
        // The latest toast is put in the failure message to show why the screen did not finish.
        assertTrue("toast: " + latestToast(), waitFor(intent::isFinishing));

        // the company user finds the résumé in 人才库 with both jobs
        HumanResHomeCompanyActivity company = employerTakesOver(home);
        tapTab(company.findViewById(R.id.bottom_tab_layout), "人才库");
        assertTrue(waitFor(() -> viewWithText(screen(company), "张三") != null));
        // The visible row holding the seeker's name is taken. Its job field must list both jobs in
        // order, joined by " | ".
        View row = first(screen(company), v -> v.getId() == R.id.ll_item && v.isShown() && viewWithText(v, "张三") != null);
        assertEquals("Java开发 | Android开发", text(row.findViewById(R.id.tv_job)));
    }

    @Test
    public void aFullTimeJobShowsAsFullTime() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "人才共享");
        HumanResHomePersonalActivity talent = next(home, HumanResHomePersonalActivity.class);
        tapTab(talent.findViewById(R.id.bottom_tab_layout), "职位");
        assertTrue(waitFor(() -> scrollTo(screen(talent), "Android开发工程师") != null));
        tapText(screen(talent), "Android开发工程师");
        JobDetailsActivity job = next(talent, JobDetailsActivity.class);
        assertTrue(waitFor(() -> "Android开发工程师".equals(text(job.findViewById(R.id.tv_job_name)))));
        // The job's style field must read 全职 for this job.
        assertEquals("全职", text(job.findViewById(R.id.tv_job_style)));
    }

    @Test
    public void aResumeCityTappedThenUntaggedCanBeChosenAgain() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "人才共享");
        HumanResHomePersonalActivity talent = next(home, HumanResHomePersonalActivity.class);
        tapTab(talent.findViewById(R.id.bottom_tab_layout), "我的");
        tapText(screen(talent), "我的简历");
        NoResumeActivity resumes = next(talent, NoResumeActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(resumes), "张三的简历") != null));
        tapText(screen(resumes), "张三的简历");
        MyResumeActivity resume = next(resumes, MyResumeActivity.class);
        assertTrue(waitFor(() -> "Java开发".equals(text(resume.findViewById(R.id.tv_expire_job)))));
        tapText(screen(resume), "编辑求职意向");
        EditJobIntentActivity intent = next(resume, EditJobIntentActivity.class);
        tapText(screen(intent), "南京市");
        ProvinceCityMultipleChoiceActivity cities = next(intent, ProvinceCityMultipleChoiceActivity.class);
        View list = cities.findViewById(R.id.lv_child);
        android.view.ViewGroup tags = cities.findViewById(R.id.ll_selected);
        // the résumé's 南京市, already a tag, is tapped in the list, then its tag closed
        assertTrue(waitFor(() -> viewWithText(list, "南京市") != null));
        // Tapping the city that is already a tag and then closing its tag must leave no tags. A
        // second tap must add the city back, so the list's selection follows the tag's removal.
        tapText(list, "南京市");
        tags.getChildAt(0).findViewById(R.id.iv_close).performClick();
        assertEquals(0, tags.getChildCount());
        tapText(list, "南京市");
        assertTrue(viewWithText(tags, "南京市") != null);
    }

    /** The system recreates the screen, as when the phone turns or reclaims it behind another: its state is saved and a new one restored from it; returns the new one. */
    private static <T extends Activity> T recreated(T screen) {
        // The controller is read from the Robolectric shadow through its private field named
        // controller. recreate() saves state, replaces the activity and restores the new instance,
        // which get() returns.
        ActivityController<T> controller = ReflectionHelpers.getField(shadowOf(screen), "controller");
        controller.recreate();
        waitForQuiet();
        return controller.get();
    }

    @Test
    public void theCompanyLogoShotWhileItsIntroductionWasRecreatedShowsOnIt() throws Exception {
        HomeActivity home = openTab(COMPANY_USER, "服务");
        tapText(screen(home), "人才共享");
        HumanResHomeCompanyActivity talent = next(home, HumanResHomeCompanyActivity.class);
        tapTab(talent.findViewById(R.id.bottom_tab_layout), "我的");
        tapText(screen(talent), "企业介绍");
        CompanyIntroduceActivity intro = next(talent, CompanyIntroduceActivity.class);
        waitForQuiet();
        intro.findViewById(R.id.iv_logo).performClick(); // the logo, a picture without label
        tapText(dialogWithText("拍照"), "拍照");
        // while the camera is open the page behind it is recreated; the shot comes back to the new page
        CompanyIntroduceActivity again = recreated(intro);
        // The shot is delivered to the recreated page, not to the one that opened the camera.
        cameraShoots(again);
        waitForQuiet();
        assertFalse(again.isFinishing());
        android.graphics.drawable.Drawable logo = ((android.widget.ImageView) again.findViewById(R.id.iv_logo)).getDrawable();
        // The logo must be a BitmapDrawable whose bitmap is 40 pixels wide. The drawable is put in
        // the failure message to show what appeared instead.
        assertTrue("logo: " + logo, logo instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) logo).getBitmap().getWidth() == 40);
    }
}
