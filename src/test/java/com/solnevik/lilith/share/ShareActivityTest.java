/*
 * Drives ShareActivity as ShareBuilder opens it from a host BaseActivity, with native graphics so
 * the bitmap is a real image. openSheet builds the sheet from the intent ShareBuilder started, and
 * tap clicks a view and idles the main looper so posted work and toasts land before the
 * assertions. Saving asks for the storage permission with request code 10012. The tests then call
 * onRequestPermissionsResult themselves, choosing the grant or denial, and count the files in the
 * save folder.
 */
package com.solnevik.lilith.share;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.widget.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * The share sheet opened by ShareBuilder: platforms, save image (behind the storage permission),
 * cancel and background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder the sheet saves into; one file in its listing means the save wrote exactly one
     * image.
     */
    private final File saved = new File(Environment.getExternalStorageDirectory(), "lilithCache");

    private ActivityController<ShareActivity> openSheet(boolean showSave) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // A small 40×30 bitmap is enough for the save path to write a file.
        new ShareBuilder(host).setTitle("邀请参与话题讨论").setUrl("https://mobile.example/app/topic/index.html?tid=1")
                .setImage(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)).setShowSaveButton(showSave).open();
        Intent sheet = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), sheet.getComponent().getClassName());
        return Robolectric.buildActivity(ShareActivity.class, sheet).setup();
    }

    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void platformsReportTheUnreachableServiceSaveStoresTheImageAndCancelCloses() {
        ShareActivity sheet = openSheet(true).get();
        tap(sheet.findViewById(R.id.share_wx_hy));
        // No share service can be reached in the test, so a platform tap shows a toast naming the
        // platform and leaves the sheet open.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("WEIXIN cannot be reached"));
        assertFalse(sheet.isFinishing());

        tap(sheet.findViewById(R.id.share_save));
        assertEquals(10012, shadowOf(sheet).getLastRequestedPermission().requestCode);
        // The grant goes into the shadow before the result is delivered, so any permission check
        // made while handling it passes.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        sheet.onRequestPermissionsResult(10012, STORAGE, new int[]{PERMISSION_GRANTED});
        assertEquals(1, saved.listFiles().length);
        assertEquals(sheet.getString(R.string.share_saved, saved.getPath()), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());

        // With the save button hidden, both the cancel button and the background tap close the
        // sheet.
        for (int id : new int[]{R.id.share_cancel, R.id.share_bg}) {
            ShareActivity other = openSheet(false).get();
            assertEquals(View.GONE, other.findViewById(R.id.share_save).getVisibility());
            tap(other.findViewById(id));
            assertTrue(other.isFinishing());
        }
    }

    @Test
    public void storageDeniedEndsTheSaveAndDeniedForGoodOffersSettingsThenSavesOnReturn() {
        ActivityController<ShareActivity> controller = openSheet(true);
        ShareActivity sheet = controller.get();
        // Rationale true means the user may still be asked again, so a denial only ends the save:
        // no dialog, and the sheet stays open.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        tap(sheet.findViewById(R.id.share_save));
        sheet.onRequestPermissionsResult(10012, STORAGE, new int[]{PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(sheet.isFinishing());

        // Registers a settings activity for the app-details intent; with checkActivities(true),
        // startActivity throws for intents nothing resolves, so the tap below proves the intent
        // resolves.
        Intent details = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", app.getPackageName(), null));
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "AppDetails";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, settingsApp);
        shadowOf(app).checkActivities(true);
        // Rationale false after a denial is read as denied for good, which brings up the
        // ConfirmDialog that offers the settings screen.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        tap(sheet.findViewById(R.id.share_save));
        sheet.onRequestPermissionsResult(10012, STORAGE, new int[]{PERMISSION_DENIED});
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> buttons = new ArrayList<>();
        // The dialog's button is found by its label text, since no id is used here.
        dialog.getWindow().getDecorView().findViewsWithText(buttons, "去授权", View.FIND_VIEWS_WITH_TEXT);
        tap(buttons.get(0));
        // The started intent must carry this app's package URI, the same data as the registered
        // details intent.
        assertEquals(details.getData(), shadowOf(sheet).getNextStartedActivity().getData());
        assertFalse(sheet.isFinishing());

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Pausing and resuming stands for coming back from settings; on resume the now-granted
        // permission lets the save finish and close the sheet.
        controller.pause().resume();
        assertEquals(1, saved.listFiles().length);
        assertTrue(sheet.isFinishing());
    }
}
