/*
 * Checks the start screen: three banner pages, an app grid filled from the static
 * AdManager.specialAppList, the buttons' target screens, the share chooser, the privacy page, the
 * exit dialog and a promoted app's store link. Each test builds its own screen, and because the
 * app list is static it is emptied after every test so an entry added by one test does not reach
 * the next.
 */
package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import viewhelper.AdManager;
import viewhelper.AppInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The expected share and rate link: a store page for the test's package, which is the app's
     * package.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=" + StartScreenTest.class.getPackage().getName();

    private Square_QuadaVan_StartActivity start() {
        return Robolectric.buildActivity(Square_QuadaVan_StartActivity.class).setup().get();
    }

    /**
     * Returns the next intent the click started, or null if it started none.
     */
    private Intent click(Square_QuadaVan_StartActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void emptyAppList() {
        // Runs after each test, even a failing one, so the static list starts empty for the next.
        AdManager.specialAppList.clear();
    }

    @Test
    public void opensWithThreeBannersAndTheAppGrid() {
        Square_QuadaVan_StartActivity activity = start();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPage)).getAdapter().getCount());
        // With the static list empty the grid has no cells.
        assertEquals(0, ((GridView) activity.findViewById(R.id.grid_view)).getAdapter().getCount());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        Square_QuadaVan_StartActivity activity = start();
        assertEquals(Square_QuadaVan_GalleryCameraActivity.class.getName(), click(activity, R.id.single).getComponent().getClassName());
        assertEquals(Square_QuadaVan_ImageVideoActivity.class.getName(), click(activity, R.id.creation).getComponent().getClassName());
        assertEquals(Square_QuadaVan_Video_Edit_Activity.class.getName(), click(activity, R.id.buttonGetStarted).getComponent().getClassName());
    }

    @Test
    public void shareAppSendsTheStoreLinkThroughAChooser() {
        Intent chooser = click(start(), R.id.share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyOpensThePrivacyPage() {
        Intent intent = click(start(), R.id.img_privacy);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://privacy-policy.example/", intent.getDataString());
    }

    @Test
    public void backShowsTheExitDialog() {
        Square_QuadaVan_StartActivity activity = start();
        // Back shows the exit dialog instead of closing; the latest dialog is the one just shown.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        // No must close the dialog and leave the activity running.
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back shows a new dialog, which is read again.
        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate).performClick();
        // Rate opens the store link, and the dialog stays usable so Yes can be tapped after it.
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promotedAppCellOpensItsStorePage() {
        // One promoted entry, added before the screen is built so the grid shows it; the icon path
        // points at no file.
        AdManager.specialAppList.add(new AppInfo("org.example.promoted", "Promoted", "file:///missing/icon.png"));
        Square_QuadaVan_StartActivity activity = start();
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        // The cell is built straight from the adapter, with no grid layout needed.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Promoted", ((TextView) cell.findViewById(R.id.txt_title)).getText().toString());
        cell.performClick();
        // The cell opens the store through a market link holding the app's package name.
        assertEquals("market://details?id=org.example.promoted", shadowOf(activity).getNextStartedActivity().getDataString());

        // With no store app to take the link, the failure is caught.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, startActivity throws ActivityNotFoundException for a link
        // nothing resolves; the click must not crash the test.
        cell.performClick();
        // No intent is recorded, since the start failed.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
