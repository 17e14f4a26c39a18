/*
 * Checks one runtime permission per method and asks for it when it is missing. On API 23 and
 * above, each method checks the permission with ContextCompat. If it is not granted, the method
 * starts the system request with a fixed request code and returns false at once, without waiting
 * for the user's answer. If it is granted, or on older releases where permissions are granted at
 * install time, it returns true. Any exception is printed and reported as false. The request code
 * comes back in the activity's onRequestPermissionsResult, so callers must retry their action
 * there after a false result.
 */
package com.norbetra.shopping.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * @description:权限管理工具类
 */

public class PermissionUtil {

    /**
     * 获取定位权限
     **/
    public static boolean isLocation(Activity activity) {
        // False only means the permission was missing when checked and a request has been started;
        // the user's answer arrives later.
        try {
            // isAllow is only set on the pre-M branch; the M branch returns directly.
            boolean isAllow = false;
            // Below Marshmallow there is no runtime check, so the result is true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 104 lets the activity's result callback tell this request apart
                    // from the others here (101, 102, 105–108).
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 104);;
                    return false;
                } else {
                    return true;
                }
            } else {
                isAllow = true;
            }
            return isAllow;
        }catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }




    }
    /**
     * 获取相机权限
     **/
    public static boolean isCamera(Activity activity) {
        try {
            boolean isAllow = false;
            // Follows the same pattern as isLocation, with CAMERA and request code 102.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 102);
                    return false;

                } else {
                    return true;
                }
            } else {
                isAllow = true;
            }
            return isAllow;

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }
    /**
     * 获取联系人权限
     **/
    public static boolean isContacts(Activity activity) {
        try {
            boolean isAllow = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 105 marks the READ_CONTACTS request.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 105);
                    return false;
                } else {
                    return true;
                }
            } else {
                isAllow = true;
            }
            return isAllow;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    /**
     * 获取外部存储权限
     **/
    public static boolean isStorage(Activity activity) {
        try {
            boolean isAllow = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Only READ_EXTERNAL_STORAGE is requested, so a true result says nothing about
                    // write access.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 107);
                    return false;
                } else {
                    return true;
                }
            } else {
                isAllow = true;
            }
            return isAllow;

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }
    /**
     * 获取短信权限
     **/
    public static boolean isSms(Activity activity) {

        try {
            boolean isAllow = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                    // Only READ_SMS is asked for, under request code 106.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_SMS}, 106);
                    return false;
                } else {
                    return true;
                }
            } else {
                isAllow = true;
            }
            return isAllow;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    /**
     * 获取电话权限
     **/
    static boolean isCall(Activity activity) {

        // Package-private, unlike the other checks, so only classes in this package can call it.
        try {
            boolean isAllow = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 108 marks the CALL_PHONE request.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 108);
                    return false;
                } else {
                    return true;
                }
            } else {
                isAllow = true;
            }
            return isAllow;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    /**
     * 获取手机状态权限
     **/
    public static boolean isState(Activity activity) {

        try {
            boolean isAllow = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 101 marks the READ_PHONE_STATE request.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 101);
                    return false;
                } else {
                    return true;
                }
            } else {
                isAllow = true;
            }
            return isAllow;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }
}
