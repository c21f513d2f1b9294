/*
 * Runs each permission-gated action of PermissionCheckerActivity through a check-then-request flow
 * built on the PermissionsDispatcher library and ActivityCompat. Each XxxWithCheck method runs its
 * action at once when every permission in that action's array is already held. Otherwise it asks
 * Android for the array under a request code unique to the action, and a few actions first offer a
 * rationale through the activity. The answer arrives in onRequestPermissionsResult, which maps the
 * code back to the action and either runs it or calls one of the activity's denied or never-ask
 * callbacks. Actions that take arguments park them in a static pending request between the two
 * calls, and that slot is cleared when the matching result arrives.
 */
package com.telrerel.lib_common.view.activity;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Holds no instance state; every member is static, and the type parameter T only carries the
 * activity's binding type through to its callbacks.
 */
final class PermissionCheckerActivityPermissionsDispatcher {
    /**
     * Request codes are the only link between a prompt and its result, so each must stay distinct.
     * A code reused by other requests in the same activity would be routed into the wrong case
     * here. The values 0 to 20 also fit within the lower 16 bits that FragmentActivity accepts for
     * permission request codes.
     */
    private static final int REQUEST_OPENMEDIACHOOSER = 3;

    private static final int REQUEST_OPENFILE = 2;

    private static final int REQUEST_STARTCAMERA = 6;

    private static final int REQUEST_STARTPHOTOALBUM = 7;

    private static final int REQUEST_GETCAMERAPERMISSION = 1;

    private static final int REQUEST_STARTSCAN = 8;

    private static final int REQUEST_CALLPHONE = 0;

    private static final int REQUEST_OPENVIDEO = 4;

    private static final int REQUEST_SHAREPERMISSION = 5;

    private static final int REQUEST_UPDATEPERMISSION = 9;

    private static final int REQUEST_GETCAMERAPERMISSION13 = 10;

    private static final int REQUEST_STARTPHOTOALBUM13 = 11;

    private static final int REQUEST_OPENFILE13 = 12;

    private static final int REQUEST_STARTCAMERA13 = 13;

    private static final int REQUEST_OPENMEDIACHOOSER13 = 14;

    private static final int REQUEST_OPENSYSTEMPHOTO = 15;

    private static final int REQUEST_OPENSYSTEMPHOTO13 = 16;

    private static final int REQUEST_FILEBROWSER = 17;

    private static final int REQUEST_FILEBROWSER13 = 18;

    private static final int REQUEST_NOTIFICATIONPERMISSION = 19;

    private static final int REQUEST_STARTRECORD = 20;

    /**
     * Each array is passed unchanged to the held-permission check, the rationale check and the
     * system prompt. Adding a permission here therefore makes the action require it in all three
     * places. Several arrays have the same content, such as the camera-plus-storage lists for
     * OPENMEDIACHOOSER, STARTCAMERA and GETCAMERAPERMISSION, but each action keeps its own array
     * so every result case reads the list its own request used.
     */
    private static final String[] PERMISSION_OPENMEDIACHOOSER = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_OPENFILE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_STARTCAMERA = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_STARTPHOTOALBUM = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_GETCAMERAPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Only the camera gates scanning. A user who has granted camera but not storage can scan,
     * while STARTCAMERA would still prompt.
     */
    private static final String[] PERMISSION_STARTSCAN = new String[] {"android.permission.CAMERA"};

    private static final String[] PERMISSION_CALLPHONE = new String[] {"android.permission.CALL_PHONE"};

    /**
     * Camera alone gates openVideo, so storage grants play no part in this action.
     */
    private static final String[] PERMISSION_OPENVIDEO = new String[] {"android.permission.CAMERA"};

    /**
     * Lists the same two storage permissions as OPENFILE in the opposite order. Order only changes
     * the order of entries in grantResults, and verifyPermissions ignores that order.
     */
    private static final String[] PERMISSION_SHAREPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Location and phone-state are checked together. If either is missing, both are requested, and
     * updatePermission runs only when both come back granted.
     */
    private static final String[] PERMISSION_UPDATEPERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"};

    /**
     * The *13 actions run on API 33 and above, where READ_MEDIA_IMAGES replaces the two
     * external-storage permissions.
     */
    private static final String[] PERMISSION_GETCAMERAPERMISSION13 = new String[] {"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"};

    private static final String[] PERMISSION_STARTPHOTOALBUM13 = new String[] {"android.permission.READ_MEDIA_IMAGES"};

    private static final String[] PERMISSION_OPENFILE13 = new String[] {"android.permission.READ_MEDIA_IMAGES"};

    /**
     * Unlike the legacy STARTCAMERA list, the camera is the only gate here. Storage or media
     * grants do not affect startCamera13.
     */
    private static final String[] PERMISSION_STARTCAMERA13 = new String[] {"android.permission.CAMERA"};

    /**
     * Camera-only, like STARTCAMERA13, so the media chooser on this path does not depend on
     * READ_MEDIA_IMAGES.
     */
    private static final String[] PERMISSION_OPENMEDIACHOOSER13 = new String[] {"android.permission.CAMERA"};

    private static final String[] PERMISSION_OPENSYSTEMPHOTO = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_OPENSYSTEMPHOTO13 = new String[] {"android.permission.READ_MEDIA_IMAGES"};

    private static final String[] PERMISSION_FILEBROWSER = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_FILEBROWSER13 = new String[] {"android.permission.READ_MEDIA_IMAGES"};

    /**
     * The single notification permission. Its result case is the only one that pairs a pending
     * request with a never-ask callback.
     */
    private static final String[] PERMISSION_NOTIFICATIONPERMISSION = new String[] {"android.permission.POST_NOTIFICATIONS"};

    /**
     * RECORD_AUDIO alone gates startRecord.
     */
    private static final String[] PERMISSION_STARTRECORD = new String[] {"android.permission.RECORD_AUDIO"};

    /**
     * The pending slots below hold one parked request per argument-carrying action. A slot is
     * written just before requestPermissions and reset to null when its result arrives, whether
     * granted or denied. Being static, a slot is shared by every instance of the activity. A
     * second call for the same action before the first answer replaces the parked arguments, so
     * only the latest ones are replayed.
     */
    private static GrantableRequest PENDING_OPENFILE;

    private static GrantableRequest PENDING_STARTPHOTOALBUM;

    private static GrantableRequest PENDING_STARTSCAN;

    private static GrantableRequest PENDING_CALLPHONE;

    private static GrantableRequest PENDING_OPENVIDEO;

    private static GrantableRequest PENDING_SHAREPERMISSION;

    private static GrantableRequest PENDING_STARTPHOTOALBUM13;

    private static GrantableRequest PENDING_OPENFILE13;

    private static GrantableRequest PENDING_NOTIFICATIONPERMISSION;

    /**
     * Not instantiable; callers use the static methods directly.
     */
    private PermissionCheckerActivityPermissionsDispatcher() {
    }

    /**
     * Makes a three-way choice. If camera and both storage permissions are held, the chooser opens
     * now. If any permission in the array warrants a rationale, the activity receives a request
     * object to proceed or cancel from its rationale UI. Otherwise the prompt is shown directly
     * with code 3. Example: camera granted and storage denied once before gives true from the
     * rationale check, so openFIleShowRationale runs instead of the prompt.
     */
    static <T extends ViewDataBinding> void openMediaChooserWithCheck(PermissionCheckerActivity<T> target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENMEDIACHOOSER)) {
            target.openMediaChooser();
        } else {
            // No pending slot is used on this path. If the user proceeds, the request object
            // re-requests with the same code, and the REQUEST_OPENMEDIACHOOSER case calls
            // openMediaChooser directly.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENMEDIACHOOSER)) {
                target.openFIleShowRationale(new PermissionCheckerActivityOpenMediaChooserPermissionRequest<T>(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_OPENMEDIACHOOSER, REQUEST_OPENMEDIACHOOSER);
            }
        }
    }

    /**
     * Offers no rationale. The fileType is parked in PENDING_OPENFILE and replayed by grant() once
     * both storage permissions come back granted. On denial, the result case only clears the slot,
     * so the activity receives no callback.
     */
    static <T extends ViewDataBinding> void openFileWithCheck(PermissionCheckerActivity<T> target, String fileType) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENFILE)) {
            target.openFile(fileType);
        } else {
            // Must be assigned before requestPermissions, because the result case finds the
            // fileType only through this static field.
            PENDING_OPENFILE = new PermissionCheckerActivityOpenFilePermissionRequest<T>(target, fileType);
            ActivityCompat.requestPermissions(target, PERMISSION_OPENFILE, REQUEST_OPENFILE);
        }
    }

    /**
     * Follows the same three-way flow and rationale callback as openMediaChooserWithCheck. Its own
     * request object re-requests with code 6, so a later grant leads back to startCamera.
     */
    static <T extends ViewDataBinding> void startCameraWithCheck(PermissionCheckerActivity<T> target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCAMERA)) {
            target.startCamera();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
                target.openFIleShowRationale(new PermissionCheckerActivityStartCameraPermissionRequest<T>(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
            }
        }
    }

    /**
     * pickNum is passed through unchanged. It is neither checked nor clamped here, and the value
     * parked for a prompt is the one startPhotoAlbum later receives.
     */
    static <T extends ViewDataBinding> void startPhotoAlbumWithCheck(PermissionCheckerActivity<T> target,
            int pickNum) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPHOTOALBUM)) {
            target.startPhotoAlbum(pickNum);
        } else {
            // Captures pickNum now, because the result handler receives only the code and grant
            // array and has no other way to recover it.
            PENDING_STARTPHOTOALBUM = new PermissionCheckerActivityStartPhotoAlbumPermissionRequest<T>(target, pickNum);
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPHOTOALBUM, REQUEST_STARTPHOTOALBUM);
        }
    }

    /**
     * Uses the same three-way flow as the other camera-plus-storage actions, under code 1. Both
     * the rationale path and a direct prompt end in the REQUEST_GETCAMERAPERMISSION case.
     */
    static <T extends ViewDataBinding> void getCameraPermissionWithCheck(
            PermissionCheckerActivity<T> target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCAMERAPERMISSION)) {
            target.getCameraPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCAMERAPERMISSION)) {
                target.openFIleShowRationale(new PermissionCheckerActivityGetCameraPermissionPermissionRequest<T>(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETCAMERAPERMISSION, REQUEST_GETCAMERAPERMISSION);
            }
        }
    }

    /**
     * Two activities take part. target is checked, prompted and receives the result, while context
     * is only stored and handed to startScan once the camera is granted.
     */
    static <T extends ViewDataBinding> void startScanWithCheck(PermissionCheckerActivity<T> target,
            AppCompatActivity context) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSCAN)) {
            target.startScan(context);
        } else {
            // Parks the context alongside the target so grant() can call startScan(context) after
            // the asynchronous prompt returns.
            PENDING_STARTSCAN = new PermissionCheckerActivityStartScanPermissionRequest<T>(target, context);
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
        }
    }

    /**
     * Needs only CALL_PHONE. If it is denied, the REQUEST_CALLPHONE case clears the parked number
     * and calls nothing, so callPhone is never reached and no denial callback fires.
     */
    static <T extends ViewDataBinding> void callPhoneWithCheck(PermissionCheckerActivity<T> target,
            String phoneNumber) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
            target.callPhone(phoneNumber);
        } else {
            // The phone number is stored exactly as given and replayed unchanged by grant().
            PENDING_CALLPHONE = new PermissionCheckerActivityCallPhonePermissionRequest<T>(target, phoneNumber);
            ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }
    }

    /**
     * Gated by the camera alone. videoActivity is parked in PENDING_OPENVIDEO and passed to
     * openVideo only after a full grant.
     */
    static <T extends ViewDataBinding> void openVideoWithCheck(PermissionCheckerActivity<T> target,
            Activity videoActivity) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENVIDEO)) {
            target.openVideo(videoActivity);
        } else {
            PENDING_OPENVIDEO = new PermissionCheckerActivityOpenVideoPermissionRequest<T>(target, videoActivity);
            ActivityCompat.requestPermissions(target, PERMISSION_OPENVIDEO, REQUEST_OPENVIDEO);
        }
    }

    /**
     * url and title are parked together in one pending request and reach sharePermission as a pair
     * once both storage permissions are granted.
     */
    static <T extends ViewDataBinding> void sharePermissionWithPermissionCheck(PermissionCheckerActivity<T> target,
            String url, String title) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREPERMISSION)) {
            target.sharePermission(url, title);
        } else {
            PENDING_SHAREPERMISSION = new PermissionCheckerActivitySharePermissionPermissionRequest<T>(target , url, title);
            ActivityCompat.requestPermissions(target, PERMISSION_SHAREPERMISSION, REQUEST_SHAREPERMISSION);
        }
    }

    /**
     * Has no rationale step and no pending slot. With no arguments, the result case can call
     * updatePermission directly on a grant.
     */
    static <T extends ViewDataBinding> void updatePermissionWithCheck(PermissionCheckerActivity<T> target
            ) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPDATEPERMISSION)) {
            target.updatePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_UPDATEPERMISSION, REQUEST_UPDATEPERMISSION);
        }
    }

    /**
     * Requests camera and READ_MEDIA_IMAGES straight away with no rationale step. A denial is
     * reported from the result handler through openReadMediaImageNeverAsk or openFileDenied,
     * depending on whether a rationale is still allowed.
     */
    static <T extends ViewDataBinding> void getCameraPermission13WithCheck(PermissionCheckerActivity<T> target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCAMERAPERMISSION13)) {
            target.getCameraPermission13();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETCAMERAPERMISSION13, REQUEST_GETCAMERAPERMISSION13);
        }
    }

    /**
     * Same parking pattern as startPhotoAlbumWithCheck, but gated by READ_MEDIA_IMAGES, with its
     * own slot and code 11. A pending legacy album request and a pending *13 one therefore never
     * overwrite each other.
     */
    static <T extends ViewDataBinding> void startPhotoAlbum13WithCheck(PermissionCheckerActivity<T> target, int pickNum) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPHOTOALBUM13)) {
            target.startPhotoAlbum13(pickNum);
        } else {
            PENDING_STARTPHOTOALBUM13 = new PermissionCheckerActivityStartPhotoAlbum13PermissionRequest<T>(target, pickNum);
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPHOTOALBUM13, REQUEST_STARTPHOTOALBUM13);
        }
    }

    /**
     * Parks fileType in its own slot under code 12, so it is independent of PENDING_OPENFILE. A
     * denial clears the slot without any callback.
     */
    static <T extends ViewDataBinding> void openFile13WithCheck(PermissionCheckerActivity<T> target, String fileType) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENFILE13)) {
            target.openFile13(fileType);
        } else {
            PENDING_OPENFILE13 = new PermissionCheckerActivityOpenFile13PermissionRequest<T>(target, fileType);
            ActivityCompat.requestPermissions(target, PERMISSION_OPENFILE13, REQUEST_OPENFILE13);
        }
    }

    /**
     * Prompts for the camera directly. A grant calls startCamera13 from the result case, and a
     * denial picks between openReadMediaNeverAsk and openFileDenied.
     */
    static <T extends ViewDataBinding> void startCamera13WithCheck(PermissionCheckerActivity<T> target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCAMERA13)) {
            target.startCamera13();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA13, REQUEST_STARTCAMERA13);
        }
    }

    /**
     * Prompts for the camera directly. The result case handles it exactly like startCamera13,
     * including the same denial callbacks.
     */
    static <T extends ViewDataBinding> void openMediaChooser13WithCheck(PermissionCheckerActivity<T> target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENMEDIACHOOSER13)) {
            target.openMediaChooser13();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENMEDIACHOOSER13, REQUEST_OPENMEDIACHOOSER13);
        }
    }

    /**
     * Checks the legacy storage pair. A denial falls back to the openFile callbacks shared by the
     * other legacy storage actions.
     */
    static <T extends ViewDataBinding> void openSystemPhotoWithCheck(PermissionCheckerActivity<T> target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENSYSTEMPHOTO)) {
            target.openSystemPhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENSYSTEMPHOTO, REQUEST_OPENSYSTEMPHOTO);
        }
    }

    /**
     * Checks READ_MEDIA_IMAGES only. A permanent denial is reported through
     * openReadMediaImageNeverAsk rather than the legacy never-ask callback.
     */
    static <T extends ViewDataBinding> void openSystemPhoto13WithCheck(PermissionCheckerActivity<T> target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENSYSTEMPHOTO13)) {
            target.openSystemPhoto13();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENSYSTEMPHOTO13, REQUEST_OPENSYSTEMPHOTO13);
        }
    }

    /**
     * Checks the legacy storage pair. Results use the download-named callbacks rather than the
     * openFile ones.
     */
    static <T extends ViewDataBinding> void fileBrowserWithCheck(PermissionCheckerActivity<T> target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_FILEBROWSER)) {
            target.fileBrowser();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_FILEBROWSER, REQUEST_FILEBROWSER);
        }
    }

    /**
     * Checks READ_MEDIA_IMAGES. A plain denial goes to downloadPermissionDenied13, while a
     * permanent one shares downloadNeverAsk with the legacy variant.
     */
    static <T extends ViewDataBinding> void fileBrowser13WithCheck(PermissionCheckerActivity<T> target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_FILEBROWSER13)) {
            target.fileBrowser13();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_FILEBROWSER13, REQUEST_FILEBROWSER13);
        }
    }

    /**
     * Parks the activity argument so notificationPermission can receive it after the prompt. It is
     * separate from target, which is the activity that is asked for the permission.
     */
    static <T extends ViewDataBinding> void notificationPermissionWithCheck(PermissionCheckerActivity<T> target,
            Activity activity) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NOTIFICATIONPERMISSION)) {
            target.notificationPermission(activity);
        } else {
            // Written before the prompt. It is cleared in every outcome of the
            // REQUEST_NOTIFICATIONPERMISSION case, including denial.
            PENDING_NOTIFICATIONPERMISSION = new PermissionCheckerActivityNotificationPermissionPermissionRequest<T>(target, activity);
            ActivityCompat.requestPermissions(target, PERMISSION_NOTIFICATIONPERMISSION, REQUEST_NOTIFICATIONPERMISSION);
        }
    }

    /**
     * Prompts for RECORD_AUDIO directly. Only a permanent denial produces a callback,
     * openRecordNeverAskDialog.
     */
    static <T extends ViewDataBinding> void startRecordWithCheck(PermissionCheckerActivity<T> target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTRECORD)) {
            target.startRecord();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTRECORD, REQUEST_STARTRECORD);
        }
    }

    /**
     * Must be called with the request code and grant array delivered to the activity for a request
     * started here. The permission names are not needed because each case knows its own array by
     * code. Cases take one of three shapes: run the action directly, replay a pending request, or
     * run on grant and otherwise pick a denial callback.
     */
    static <T extends ViewDataBinding> void onRequestPermissionsResult(PermissionCheckerActivity<T> target,
            int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENMEDIACHOOSER:
                // verifyPermissions is true only when grantResults is non-empty and every entry is
                // PERMISSION_GRANTED. An empty array, which Android delivers when the prompt is
                // interrupted, is therefore treated as a denial. Example: [GRANTED, GRANTED,
                // DENIED] fails.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openMediaChooser();
                } else {
                    // Runs only after a denial. If no permission in the array still warrants a
                    // rationale, the system will no longer prompt for them and openFileNeverAsk
                    // runs; otherwise openFileDenied runs. Example: camera granted but storage
                    // denied without don't-ask-again gives true, so openFileDenied is chosen.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENMEDIACHOOSER)) {
                        target.openFileNeverAsk();
                    } else {
                        target.openFileDenied();
                    }
                }
                break;
            // Grantable cases replay the parked request only on a full grant and then clear the
            // slot regardless of the outcome.
            case REQUEST_OPENFILE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The slot can be null when the result arrives after the process was
                    // recreated, because static fields then start out null; the replay is simply
                    // skipped.
                    if (PENDING_OPENFILE != null) {
                        PENDING_OPENFILE.grant();
                    }
                }
                // Cleared on both outcomes, which also drops the request and the arguments it
                // holds.
                PENDING_OPENFILE = null;
                break;
            case REQUEST_STARTCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startCamera();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
                        target.openFileNeverAsk();
                    } else {
                        target.openFileDenied();
                    }
                }
                break;
            // Replays the parked pickNum on a full grant. A denial clears the slot silently.
            case REQUEST_STARTPHOTOALBUM:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTPHOTOALBUM != null) {
                        PENDING_STARTPHOTOALBUM.grant();
                    }
                }
                PENDING_STARTPHOTOALBUM = null;
                break;
            case REQUEST_GETCAMERAPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getCameraPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCAMERAPERMISSION)) {
                        target.openFileNeverAsk();
                    } else {
                        target.openFileDenied();
                    }
                }
                break;
            // The scan is started with the context parked at request time, not with any activity
            // current when the result arrives.
            case REQUEST_STARTSCAN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTSCAN != null) {
                        PENDING_STARTSCAN.grant();
                    }
                }
                PENDING_STARTSCAN = null;
                break;
            // A denied call permission ends here with no callback to the activity.
            case REQUEST_CALLPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_CALLPHONE != null) {
                        PENDING_CALLPHONE.grant();
                    }
                }
                PENDING_CALLPHONE = null;
                break;
            case REQUEST_OPENVIDEO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_OPENVIDEO != null) {
                        PENDING_OPENVIDEO.grant();
                    }
                }
                PENDING_OPENVIDEO = null;
                break;
            case REQUEST_SHAREPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHAREPERMISSION != null) {
                        PENDING_SHAREPERMISSION.grant();
                    }
                }
                PENDING_SHAREPERMISSION = null;
                break;
            // Denial of the update permissions is ignored here, in the same way as in
            // updatePermissionWithCheck.
            case REQUEST_UPDATEPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.updatePermission();
                }
                break;
            // The *13 camera and media cases still use the rationale check after a denial to
            // choose a callback. For the direct cases, the never-ask callback depends on the
            // array: openReadMediaImageNeverAsk when READ_MEDIA_IMAGES is in it,
            // openReadMediaNeverAsk for the camera-only arrays.
            case REQUEST_GETCAMERAPERMISSION13:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getCameraPermission13();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCAMERAPERMISSION13)) {
                    target.openReadMediaImageNeverAsk();
                } else {
                    target.openFileDenied();
                }
                break;
            case REQUEST_STARTPHOTOALBUM13:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTPHOTOALBUM13 != null) {
                        PENDING_STARTPHOTOALBUM13.grant();
                    }
                }
                PENDING_STARTPHOTOALBUM13 = null;
                break;
            case REQUEST_OPENFILE13:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_OPENFILE13 != null) {
                        PENDING_OPENFILE13.grant();
                    }
                }
                PENDING_OPENFILE13 = null;
                break;
            // Camera-only array, so the camera-only never-ask callback openReadMediaNeverAsk is
            // used.
            case REQUEST_STARTCAMERA13:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startCamera13();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA13)) {
                    target.openReadMediaNeverAsk();
                } else {
                    target.openFileDenied();
                }
                break;
            case REQUEST_OPENMEDIACHOOSER13:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openMediaChooser13();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENMEDIACHOOSER13)) {
                    target.openReadMediaNeverAsk();
                } else {
                    target.openFileDenied();
                }
                break;
            // Legacy storage result, handled with the same openFile callbacks as the
            // camera-plus-storage cases.
            case REQUEST_OPENSYSTEMPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openSystemPhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENSYSTEMPHOTO)) {
                    target.openFileNeverAsk();
                } else {
                    target.openFileDenied();
                }
                break;
            // READ_MEDIA_IMAGES result, reported like getCameraPermission13 through
            // openReadMediaImageNeverAsk on a permanent denial.
            case REQUEST_OPENSYSTEMPHOTO13:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openSystemPhoto13();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENSYSTEMPHOTO13)) {
                    target.openReadMediaImageNeverAsk();
                } else {
                    target.openFileDenied();
                }
                break;
            // File-browser results have their own download-named callbacks. The legacy and *13
            // variants share downloadNeverAsk but differ in the plain-denial callback.
            case REQUEST_FILEBROWSER:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.fileBrowser();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_FILEBROWSER)) {
                    target.downloadNeverAsk();
                } else {
                    target.downloadPermissionDenied();
                }
                break;
            case REQUEST_FILEBROWSER13:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.fileBrowser13();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_FILEBROWSER13)) {
                    target.downloadNeverAsk();
                } else {
                    target.downloadPermissionDenied13();
                }
                break;
            // Combines two shapes. A grant replays the parked activity through the pending
            // request, and a permanent denial calls notificationNeverAsk. A denial that still
            // allows a rationale calls nothing.
            case REQUEST_NOTIFICATIONPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_NOTIFICATIONPERMISSION != null) {
                        PENDING_NOTIFICATIONPERMISSION.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NOTIFICATIONPERMISSION)) {
                    target.notificationNeverAsk();
                }
                // Cleared after every outcome, including the denial branches that call back
                // directly, so a parked activity never outlives its prompt.
                PENDING_NOTIFICATIONPERMISSION = null;
                break;
            // A grant calls startRecord directly. Only a permanent denial reaches
            // openRecordNeverAskDialog, and a plain denial produces no callback.
            case REQUEST_STARTRECORD:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startRecord();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTRECORD)) {
                    target.openRecordNeverAskDialog();
                }
                break;
            // Codes not issued by this class fall through with no effect.
            default:
                break;
        }
    }

    /**
     * Handed to the activity's rationale UI rather than stored in a slot. It holds the activity
     * only weakly, so a request kept by that UI does not keep a finished activity alive, and each
     * method returns quietly once the activity has been collected.
     */
    private static final class PermissionCheckerActivityOpenMediaChooserPermissionRequest<T extends ViewDataBinding> implements PermissionRequest {
        private final WeakReference<PermissionCheckerActivity<T>> weakTarget;

        private PermissionCheckerActivityOpenMediaChooserPermissionRequest(PermissionCheckerActivity<T> target) {
            this.weakTarget = new WeakReference<PermissionCheckerActivity<T>>(target);
        }

        /**
         * Re-issues the prompt under the same code, so the answer goes through the
         * REQUEST_OPENMEDIACHOOSER case exactly as a direct request would.
         */
        @Override
        public void proceed() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_OPENMEDIACHOOSER, REQUEST_OPENMEDIACHOOSER);
        }

        /**
         * Declining the rationale is reported through openFileDenied, the same callback a plain
         * denial of the prompt uses.
         */
        @Override
        public void cancel() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            target.openFileDenied();
        }
    }

    /**
     * Carries fileType from openFileWithCheck to the result. Within this class only grant() is
     * called on it; proceed() and cancel() are present because GrantableRequest extends
     * PermissionRequest.
     */
    private static final class PermissionCheckerActivityOpenFilePermissionRequest<T extends ViewDataBinding> implements GrantableRequest {
        private final WeakReference<PermissionCheckerActivity<T>> weakTarget;

        private final String fileType;

        private PermissionCheckerActivityOpenFilePermissionRequest(PermissionCheckerActivity<T> target,
                String fileType) {
            this.weakTarget = new WeakReference<PermissionCheckerActivity<T>>(target);
            this.fileType = fileType;
        }

        @Override
        public void proceed() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_OPENFILE, REQUEST_OPENFILE);
        }

        @Override
        public void cancel() {
        }

        /**
         * Runs the deferred action with the saved fileType. It is reached only after
         * verifyPermissions succeeded for REQUEST_OPENFILE, and does nothing if the activity has
         * been collected.
         */
        @Override
        public void grant() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            target.openFile(fileType);
        }
    }

    /**
     * Rationale request for startCamera. proceed() re-requests with code 6, and cancel() reports
     * through openFileDenied like the other camera-plus-storage requests.
     */
    private static final class PermissionCheckerActivityStartCameraPermissionRequest<T extends ViewDataBinding> implements PermissionRequest {
        private final WeakReference<PermissionCheckerActivity<T>> weakTarget;

        private PermissionCheckerActivityStartCameraPermissionRequest(PermissionCheckerActivity<T> target) {
            this.weakTarget = new WeakReference<PermissionCheckerActivity<T>>(target);
        }

        @Override
        public void proceed() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
        }

        @Override
        public void cancel() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            target.openFileDenied();
        }
    }

    /**
     * Carries pickNum from startPhotoAlbumWithCheck to the result. grant() passes it back exactly
     * as captured.
     */
    private static final class PermissionCheckerActivityStartPhotoAlbumPermissionRequest<T extends ViewDataBinding> implements GrantableRequest {
        private final WeakReference<PermissionCheckerActivity<T>> weakTarget;

        private final int pickNum;

        private PermissionCheckerActivityStartPhotoAlbumPermissionRequest(PermissionCheckerActivity<T> target,
                int pickNum) {
            this.weakTarget = new WeakReference<PermissionCheckerActivity<T>>(target);
            this.pickNum = pickNum;
        }

        @Override
        public void proceed() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPHOTOALBUM, REQUEST_STARTPHOTOALBUM);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            target.startPhotoAlbum(pickNum);
        }
    }

    /**
     * Rationale request for getCameraPermission. Its proceed() re-requests code 1, so the
     * REQUEST_GETCAMERAPERMISSION case handles whatever the user chooses.
     */
    private static final class PermissionCheckerActivityGetCameraPermissionPermissionRequest<T extends ViewDataBinding> implements PermissionRequest {
        private final WeakReference<PermissionCheckerActivity<T>> weakTarget;

        private PermissionCheckerActivityGetCameraPermissionPermissionRequest(
                PermissionCheckerActivity<T> target) {
            this.weakTarget = new WeakReference<PermissionCheckerActivity<T>>(target);
        }

        @Override
        public void proceed() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETCAMERAPERMISSION, REQUEST_GETCAMERAPERMISSION);
        }

        @Override
        public void cancel() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            target.openFileDenied();
        }
    }

    /**
     * Keeps the context activity in a plain field, alongside the weakly held target, until grant()
     * passes it to startScan.
     */
    private static final class PermissionCheckerActivityStartScanPermissionRequest<T extends ViewDataBinding> implements GrantableRequest {
        private final WeakReference<PermissionCheckerActivity<T>> weakTarget;

        private final AppCompatActivity context;

        private PermissionCheckerActivityStartScanPermissionRequest(PermissionCheckerActivity<T> target,
                AppCompatActivity context) {
            this.weakTarget = new WeakReference<PermissionCheckerActivity<T>>(target);
            this.context = context;
        }

        @Override
        public void proceed() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            target.startScan(context);
        }
    }

    /**
     * Holds the phone number for callPhone until the CALL_PHONE result arrives.
     */
    private static final class PermissionCheckerActivityCallPhonePermissionRequest<T extends ViewDataBinding> implements GrantableRequest {
        private final WeakReference<PermissionCheckerActivity<T>> weakTarget;

        private final String phoneNumber;

        private PermissionCheckerActivityCallPhonePermissionRequest(PermissionCheckerActivity<T> target,
                String phoneNumber) {
            this.weakTarget = new WeakReference<PermissionCheckerActivity<T>>(target);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void proceed() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            target.callPhone(phoneNumber);
        }
    }

    /**
     * Holds videoActivity until the camera result arrives, then grant() hands it to openVideo.
     */
    private static final class PermissionCheckerActivityOpenVideoPermissionRequest<T extends ViewDataBinding> implements GrantableRequest {
        private final WeakReference<PermissionCheckerActivity<T>> weakTarget;

        private final Activity videoActivity;

        private PermissionCheckerActivityOpenVideoPermissionRequest(PermissionCheckerActivity<T> target,
                Activity videoActivity) {
            this.weakTarget = new WeakReference<PermissionCheckerActivity<T>>(target);
            this.videoActivity = videoActivity;
        }

        @Override
        public void proceed() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_OPENVIDEO, REQUEST_OPENVIDEO);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            target.openVideo(videoActivity);
        }
    }

    /**
     * Holds both share arguments so grant() can call sharePermission with the original url and
     * title.
     */
    private static final class PermissionCheckerActivitySharePermissionPermissionRequest<T extends ViewDataBinding> implements GrantableRequest {
        private final WeakReference<PermissionCheckerActivity<T>> weakTarget;

        private final String url;

        private final String title;

        private PermissionCheckerActivitySharePermissionPermissionRequest(PermissionCheckerActivity<T> target,
                String url, String title) {
            this.weakTarget = new WeakReference<PermissionCheckerActivity<T>>(target);
            this.url = url;
            this.title = title;
        }

        @Override
        public void proceed() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHAREPERMISSION, REQUEST_SHAREPERMISSION);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            target.sharePermission(url, title);
        }
    }

    /**
     * Holds pickNum for startPhotoAlbum13 while the prompt is showing.
     */
    private static final class PermissionCheckerActivityStartPhotoAlbum13PermissionRequest<T extends ViewDataBinding> implements GrantableRequest {
        private final WeakReference<PermissionCheckerActivity<T>> weakTarget;

        private final int pickNum;

        private PermissionCheckerActivityStartPhotoAlbum13PermissionRequest(PermissionCheckerActivity<T> target,
                int pickNum) {
            this.weakTarget = new WeakReference<PermissionCheckerActivity<T>>(target);
            this.pickNum = pickNum;
        }

        /**
         * Re-requests under code 11, the *13 album code, so the answer is handled by the
         * REQUEST_STARTPHOTOALBUM13 case and not the legacy one.
         */
        @Override
        public void proceed() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPHOTOALBUM13, REQUEST_STARTPHOTOALBUM13);
        }

        @Override
        public void cancel() {
        }

        /**
         * Replays startPhotoAlbum13 with the captured pickNum once READ_MEDIA_IMAGES has been
         * granted.
         */
        @Override
        public void grant() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            target.startPhotoAlbum13(pickNum);
        }
    }

    /**
     * Holds the fileType for openFile13 while the prompt is showing.
     */
    private static final class PermissionCheckerActivityOpenFile13PermissionRequest<T extends ViewDataBinding> implements GrantableRequest {
        private final WeakReference<PermissionCheckerActivity<T>> weakTarget;

        private final String fileType;

        private PermissionCheckerActivityOpenFile13PermissionRequest(PermissionCheckerActivity<T> target,
                String fileType) {
            this.weakTarget = new WeakReference<PermissionCheckerActivity<T>>(target);
            this.fileType = fileType;
        }

        /**
         * Re-requests READ_MEDIA_IMAGES under code 12, so the answer reaches the
         * REQUEST_OPENFILE13 case.
         */
        @Override
        public void proceed() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_OPENFILE13, REQUEST_OPENFILE13);
        }

        @Override
        public void cancel() {
        }

        /**
         * Opens the file chooser via openFile13 with the fileType saved at request time.
         */
        @Override
        public void grant() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            target.openFile13(fileType);
        }
    }

    /**
     * Holds the activity argument for notificationPermission while the prompt is showing.
     */
    private static final class PermissionCheckerActivityNotificationPermissionPermissionRequest<T extends ViewDataBinding> implements GrantableRequest {
        /**
         * The activity that was asked for the permission, held weakly. It is distinct from the
         * activity field, which is only the argument passed on to notificationPermission.
         */
        private final WeakReference<PermissionCheckerActivity<T>> weakTarget;

        private final Activity activity;

        private PermissionCheckerActivityNotificationPermissionPermissionRequest(PermissionCheckerActivity<T> target,
                Activity activity) {
            this.weakTarget = new WeakReference<PermissionCheckerActivity<T>>(target);
            this.activity = activity;
        }

        @Override
        public void proceed() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            // Uses code 19, so a re-issued prompt is handled by the REQUEST_NOTIFICATIONPERMISSION
            // case with its never-ask branch.
            ActivityCompat.requestPermissions(target, PERMISSION_NOTIFICATIONPERMISSION, REQUEST_NOTIFICATIONPERMISSION);
        }

        @Override
        public void cancel() {
        }

        /**
         * Calls notificationPermission with the parked activity. It is reached only after
         * POST_NOTIFICATIONS was granted for code 19.
         */
        @Override
        public void grant() {
            PermissionCheckerActivity<T> target = weakTarget.get();
            if (target == null) return;
            target.notificationPermission(activity);
        }
    }
}
