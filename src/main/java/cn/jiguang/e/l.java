/*
 * Holds a table of seventeen strings, decoded once when the class loads, that the methods use as
 * an intent action, a service class name, a permission suffix, a metadata key and text passed to
 * d. access$3800 asks the PackageManager for services that answer one action. It keeps those in
 * other packages that pass the private check a(PackageManager, String). That check requires the
 * package to hold a permission built from its own name, to declare a given service class and to
 * carry a 24-character metadata value. a(Context, long) only starts a thread running m with the
 * time and context.
 */
package cn.jiguang.e;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import cn.jiguang.c.d;

import java.util.ArrayList;
import java.util.List;

public final class l {
    /**
     * Slot numbers are fixed by the order in which the initializer emits the strings, so every
     * z[n] reference below depends on that order staying unchanged.
     */
    static final String[] z;

    static {
        // There are seventeen slots, 0 to 16, and the state machine below fills them in sequence.
        String[] result = new String[17];
        int rLength = 0;
        String str = "";
        int strId = -1;
        // Each pass of this outer loop handles one encoded string: strId names the current string
        // (-1 for the first) and rLength is the slot it is stored in.
        decode:
        while (true) {
            char[] chars = str.toCharArray();
            int charsLength = chars.length;
            boolean skipDecode = charsLength > 1;
            int charIndex = 0;
            while (true) {
                if (!skipDecode) {
                    int modId = charIndex;
                    // XOR one character with the rotating five-byte key
                    while (true) {
                        char c = chars[charIndex];
                        int modInt;
                        // The key character is picked by position mod 5, so index 7 is XORed with
                        // 'A' (7 % 5 = 2) and index 10 wraps back to 'B'.
                        switch (modId % 5) {
                            case 0:
                                modInt = 'B';
                                break;
                            case 1:
                                modInt = '~';
                                break;
                            case 2:
                                modInt = 'A';
                                break;
                            case 3:
                                modInt = '5';
                                break;
                            default:
                                modInt = 'V';
                                break;
                        }
                        chars[charIndex] = (char) (modInt ^ c);
                        // Each trip through this loop decodes a single character. Control then
                        // returns to the length check, which clears skipDecode and comes back for
                        // the next index until charIndex reaches charsLength.
                        charIndex = modId + 1;
                        if (charsLength != 0) {
                            break;
                        }
                        modId = charIndex;
                        charIndex = charsLength;
                    }
                    skipDecode = true;
                    continue;
                }
                if (charsLength <= charIndex) {
                    // Interning makes each decoded constant share the pooled instance with any
                    // equal string literal.
                    String t = new String(chars).intern();
                    // Each case stores the finished string, then sets the next slot and the next
                    // encoded string. strId k writes slot k + 1, so the default case (strId -1)
                    // writes slot 0 and case 15 writes slot 16 and leaves the loop.
                    switch (strId) {
                        case 0:
                            result[rLength] = t;
                            rLength = 2;
                            str = "";
                            strId = 1;
                            continue decode;
                        case 1:
                            result[rLength] = t;
                            rLength = 3;
                            str = "";
                            strId = 2;
                            continue decode;
                        case 2:
                            result[rLength] = t;
                            rLength = 4;
                            str = "";
                            strId = 3;
                            continue decode;
                        case 3:
                            result[rLength] = t;
                            rLength = 5;
                            str = "";
                            strId = 4;
                            continue decode;
                        case 4:
                            result[rLength] = t;
                            rLength = 6;
                            str = "";
                            strId = 5;
                            continue decode;
                        case 5:
                            result[rLength] = t;
                            rLength = 7;
                            str = "";
                            strId = 6;
                            continue decode;
                        case 6:
                            result[rLength] = t;
                            rLength = 8;
                            str = "";
                            strId = 7;
                            continue decode;
                        case 7:
                            result[rLength] = t;
                            rLength = 9;
                            str = "";
                            strId = 8;
                            continue decode;
                        case 8:
                            result[rLength] = t;
                            rLength = 10;
                            str = "";
                            strId = 9;
                            continue decode;
                        case 9:
                            result[rLength] = t;
                            rLength = 11;
                            str = "";
                            strId = 10;
                            continue decode;
                        case 10:
                            result[rLength] = t;
                            rLength = 12;
                            str = "";
                            strId = 11;
                            continue decode;
                        case 11:
                            result[rLength] = t;
                            rLength = 13;
                            str = "";
                            strId = 12;
                            continue decode;
                        case 12:
                            result[rLength] = t;
                            rLength = 14;
                            str = "";
                            strId = 13;
                            continue decode;
                        case 13:
                            result[rLength] = t;
                            rLength = 15;
                            str = "";
                            strId = 14;
                            continue decode;
                        case 14:
                            result[rLength] = t;
                            rLength = 16;
                            str = "";
                            strId = 15;
                            continue decode;
                        case 15:
                            result[rLength] = t;
                            break decode;
                        default:
                            result[rLength] = t;
                            rLength = 1;
                            str = "";
                            strId = 0;
                            continue decode;
                    }
                }
                skipDecode = false;
            }
        }
        // z is assigned only after every slot has been written.
        z = result;
    }

    /**
     * Returns null when context is null or the query finds no services. Otherwise it returns a
     * list, possibly empty, of ComponentNames in the order PackageManager reported them.
     */
    static List access$3800(Context context) {
        d.c(z[2], z[3]);
        List list;
        if (context == null) {
            d.g(z[2], z[4]);
            list = null;
        } else {
            list = new ArrayList<>();
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setAction(z[5]);
            // The implicit intent carries only an action, so any installed package declaring a
            // matching service can appear in the result.
            List<ResolveInfo> services = packageManager.queryIntentServices(intent, 0);
            if (services != null && services.size() != 0) {
                for (int i = 0; i < services.size(); i++) {
                    ServiceInfo serviceInfo = services.get(i).serviceInfo;
                    String name = serviceInfo.name;
                    String packageName = serviceInfo.packageName;
                    // A service is kept only if both names are non-empty, it is exported and
                    // enabled, its package differs from cn.jiguang.b.a_2.c_2, and
                    // a(PackageManager, String) accepts that package.
                    if (name != null && packageName != null && !TextUtils.isEmpty(name)
                            && !TextUtils.isEmpty(packageName) && serviceInfo.exported && serviceInfo.enabled
                            && !cn.jiguang.b.a_2.c_2.equals(packageName) && a(packageManager, packageName)) {
                        d.c(z[2], new StringBuilder(z[6]).append(packageName).append("").append(name).append("")
                                .toString());
                        list.add(new ComponentName(packageName, name));
                    }
                }
            } else {
                list = null;
            }
        }
        return list;
    }

    /**
     * The time value is handed unchanged to m. Thread.start can throw OutOfMemoryError when no
     * native thread can be created, so that error is caught and passed to d.g instead of
     * propagating.
     */
    public static void a(Context context, long time) {
        try {
            d.c(z[2], z[1]);
            new Thread(new m(time, context)).start();
        } catch (OutOfMemoryError e) {
            d.g(z[2], z[0]);
        }
    }

    /**
     * Returns true only when every condition below holds. A null manager, an empty name, missing
     * metadata, an unknown package or any exception all give false.
     */
    private static boolean a(PackageManager packageManager, String str) {
        boolean valid = false;
        if (packageManager == null || TextUtils.isEmpty(str)) {
            d.c(z[2], z[16]);
        } else {
            try {
                // The permission name is the package name followed by z[13], checked against that
                // same package; a result of 0 is PackageManager.PERMISSION_GRANTED.
                int checkPermission = packageManager.checkPermission(str + z[13], str);
                // 128 is PackageManager.GET_META_DATA. Without it metaData stays null and the
                // check cannot pass.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(str, 128);
                if (!(applicationInfo == null || applicationInfo.metaData == null)) {
                    String string = applicationInfo.metaData.getString(z[12]);
                    Intent intent = new Intent();
                    // This is an explicit intent for class z[9] in package str, so the query
                    // resolves only if that package declares the service.
                    intent.setClassName(str, z[9]);
                    List queryIntentServices = packageManager.queryIntentServices(intent, 0);
                    d.e(z[2], new StringBuilder(z[11]).append(checkPermission).append(z[14]).append(string).append(z[10]).append(queryIntentServices == null ? (Object) z[15] : (Object) Integer.valueOf(queryIntentServices.size())).toString());
                    if (checkPermission == 0 && queryIntentServices != null && queryIntentServices.size() != 0) {
                        // For example, a granted permission, one resolved service and a
                        // 24-character value give true, while a 23-character value gives false.
                        valid = !TextUtils.isEmpty(string) && string.length() == 24;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package name ends here, with valid still false.
                d.g(z[2], new StringBuilder(z[7]).append(str).toString());
            } catch (Exception e2) {
                d.g(z[2], new StringBuilder(z[8]).append(e2).toString());
            }
        }
        return valid;
    }
}
