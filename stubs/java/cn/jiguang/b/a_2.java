/* Stand-in for the push SDK's internal holder cn.jiguang.b.a_2: c_2 is the package name of this app's own push service, which cn/jiguang/e/l.java skips. */
package cn.jiguang.b;

public final class a_2 {
    public static String c_2 = "";

    private a_2() {
    }
}
