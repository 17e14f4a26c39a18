/*
 * Checks one dangerous runtime permission per method and, if it is missing, starts the system
 * permission request with the matching ConstantsEnums request code. On API 23 (M) and above, a
 * false return means "not granted yet", not "denied": the request runs asynchronously, so the
 * caller must wait for the activity's permission result callback and call the check again. Below
 * API 23 every method returns true, because permissions there are granted at install time. Any
 * exception is printed and turns into false.
 */
package com.hyphenate.easeui.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /**
     * Unlike the other checks, this one is package-private, so only classes in
     * com.hyphenate.easeui.utils can call it.
     */
    static boolean isCall(Activity activity) {
        try {


            // Starts as false so that the branch which only fires a request leaves the method
            // returning false.
            boolean check = false;

            // Runtime permission checks exist only from API 23; the else branch below covers older
            // devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When CALL_PHONE is missing, requestPermissions shows the system dialog and
                // returns at once; the user's answer arrives later with request code 108, and this
                // call still returns false.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Here, thisActivity is the current activity
                    ActivityCompat.requestPermissions(activity,
                            new String[]{
                                    Manifest.permission.CALL_PHONE
                            },
                            ConstantsEnums.PERMISSION_CODE_CALL);
                } else {
                    check = true;
                }
            } else {
                // Below API 23 a permission declared in the manifest is already granted, so true
                // is returned without checking.
                check = true;
            }

            return check;
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        // Reached only if an exception was thrown, so a failing check is treated as not granted.
        return false;
    }

    public static boolean isState(Activity actvity) {
        try {
            boolean check = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Same flow as isCall but for READ_PHONE_STATE, answered later with request code
                // 101.
                if (ContextCompat.checkSelfPermission(actvity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Here, thisActivity is the current activity
                    ActivityCompat.requestPermissions(actvity,
                            new String[]{
                                    Manifest.permission.READ_PHONE_STATE
                            },
                            ConstantsEnums.PERMISSION_CODE_STATE);
                } else {
                    check = true;
                }
            } else {
                check = true;
            }

            return check;
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return false;

    }

    public static boolean isCamera(Activity actvity) {
        try {
            boolean check = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A missing CAMERA permission is requested with code 102; callers should open the
                // camera only after a true return or a granted result for 102.
                if (ContextCompat.checkSelfPermission(actvity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Here, thisActivity is the current activity
                    ActivityCompat.requestPermissions(actvity,
                            new String[]{
                                    Manifest.permission.CAMERA
                            },
                            ConstantsEnums.PERMISSION_CODE_CAMERA);
                } else {
                    check = true;
                }
            } else {
                check = true;
            }

            return check;
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return false;

    }

    public static boolean isLocation(Activity actvity) {
        try {
            boolean check = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only ACCESS_FINE_LOCATION is checked and requested, with code 104; coarse
                // location alone does not make this return true.
                if (ContextCompat.checkSelfPermission(actvity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Here, thisActivity is the current activity
                    ActivityCompat.requestPermissions(actvity,
                            new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION
                            },
                            ConstantsEnums.PERMISSION_CODE_LOCATION);
                } else {
                    check = true;
                }
            } else {
                check = true;
            }

            return check;
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return false;

    }

    public static boolean isContacts(Activity actvity) {
        try {
            boolean check = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // READ_CONTACTS is requested with code 105 and returns false until it is granted.
                if (ContextCompat.checkSelfPermission(actvity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    // Here, thisActivity is the current activity
                    ActivityCompat.requestPermissions(actvity,
                            new String[]{
                                    Manifest.permission.READ_CONTACTS
                            },
                            ConstantsEnums.PERMISSION_CODE_CONTACTS);
                } else {
                    check = true;
                }
            } else {
                check = true;
            }

            return check;
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return false;

    }

    public static boolean isSms(Activity actvity) {
        try {
            boolean check = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only READ_SMS is covered, requested with code 106; other SMS permissions are not
                // checked here.
                if (ContextCompat.checkSelfPermission(actvity, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                    // Here, thisActivity is the current activity
                    ActivityCompat.requestPermissions(actvity,
                            new String[]{
                                    Manifest.permission.READ_SMS
                            },
                            ConstantsEnums.PERMISSION_CODE_SMS);
                } else {
                    check = true;
                }
            } else {
                check = true;
            }

            return check;
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return false;

    }

    public static boolean isStorage(Activity actvity) {
        try {
            boolean check = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only READ_EXTERNAL_STORAGE is checked, requested with code 107, so a true return
                // says nothing about write access.
                if (ContextCompat.checkSelfPermission(actvity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Here, thisActivity is the current activity
                    ActivityCompat.requestPermissions(actvity,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            },
                            ConstantsEnums.PERMISSION_CODE_STORAGE);
                } else {
                    check = true;
                }
            } else {
                check = true;
            }

            return check;
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        // As in the other checks, reaching this line means an exception was printed and the
        // permission is reported as not granted.
        return false;

    }

}
