/*
 * Runs a task built from a service, a task object and two strings. It copies four of the task's
 * values into a new request object and fixes one field to 3. It sends the request through the
 * service's h_2 member and passes the returned int and both strings back to the service. When the
 * task's d() is 0, it also passes the task and that int. A SecurityException is only printed.
 */
package com.igexin.sdk;

import sdk.b.a.a.b.s;

class m_2 implements Runnable {
    final String b;

    final SdkMainService d;
    final s a;

    final String c;

    m_2(SdkMainService service, s task, String appId, String taskId) {
        this.d = service;
        this.a = task;
        this.b = appId;
        this.c = taskId;
    }

    public void run() {
        sdk.b.a.a.b.j reqReply = new sdk.b.a.a.b.j();
        reqReply.d(a.b());
        reqReply.a(a.c());
        reqReply.b(a.a());
        reqReply.b(3);

        reqReply.d(a.d());
        try {
            int cmd = d.h_2.a(reqReply);

            d.a(1, cmd, b, c);

            if (a.d() == 0) {
                d.a(a, cmd);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

    }
}
