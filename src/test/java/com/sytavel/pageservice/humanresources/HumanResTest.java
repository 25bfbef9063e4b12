package com.sytavel.pageservice.humanresources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.pageservice.humanresources.company.HumanResHomeCompanyActivity;
import com.sytavel.pageservice.humanresources.jobseeker.CreateResumeStep1Activity;
import com.sytavel.pageservice.humanresources.jobseeker.HumanResHomePersonalActivity;
import com.sytavel.pageservice.humanresources.jobseeker.JobDetailsActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The talent platform (TALENT_SHARING): a job seeker's jobs and applying; an employer's talent pool. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HumanResTest extends AppTest {

    private static boolean shown(Activity screen, String text) {
        View v = viewWithText(screen.getWindow().getDecorView(), text);
        return v != null && v.isShown();
    }

    @Test
    public void aJobSeekerWithoutAResumeIsSentToWriteOneWhenApplying() {
        HumanResHomePersonalActivity home = startLoggedIn(HumanResHomePersonalActivity.class, new Intent());
        ((TabLayout) home.findViewById(R.id.bottom_tab_layout)).getTabAt(1).select();
        assertTrue(waitFor(() -> shown(home, "Android开发工程师") && shown(home, "行政专员")));
        tapText(home.getWindow().getDecorView(), "Android开发工程师");
        Intent toJob = nextStarted(home);
        assertEquals("job-1", toJob.getStringExtra("id"));

        JobDetailsActivity job = Robolectric.buildActivity(JobDetailsActivity.class, toJob).setup().get();
        assertTrue(waitFor(() -> "Android开发工程师".equals(text(job.findViewById(R.id.tv_job_name)))));
        job.findViewById(R.id.ll_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(CreateResumeStep1Activity.class.getName(), nextStarted(job).getComponent().getClassName());
    }

    @Test
    public void anEmployerSeesTheTalentPool() {
        HumanResHomeCompanyActivity home = startLoggedIn(HumanResHomeCompanyActivity.class, new Intent());
        ((TabLayout) home.findViewById(R.id.bottom_tab_layout)).getTabAt(1).select();
        assertTrue(waitFor(() -> shown(home, "周工")));
    }
}
