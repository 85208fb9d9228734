/*
 * call invokes the client's w.C3 with the client's package name, the type and the token, and
 * returns that result. A RemoteException leaves call unchanged for whoever runs the Callable.
 */
package app.billing;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final String type;
    public final String token;

    public ServiceCallTask(com.android.billingclient.api.a_2 client, String type, String token) {
        this.client = client;
        this.type = type;
        this.token = token;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws RemoteException {
        return this.client.w.C3(this.client.u.getPackageName(), this.type, this.token);
    }
}
