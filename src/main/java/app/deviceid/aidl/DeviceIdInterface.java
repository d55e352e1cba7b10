/*
 * Client side of a Binder device-id service. asInterface hands back the in-process implementation
 * when the binder has one, and otherwise wraps the binder in a proxy that turns each call into a
 * Parcel transaction. Both proxy calls write the same interface token, transact synchronously with
 * flags 0, rethrow any exception the service reported through readException, and then read the
 * reply value.
 */
package app.deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface{

    String getDeviceId() throws RemoteException;


    boolean isLimited() throws RemoteException;

    abstract class DeviceIdStub extends Binder implements DeviceIdInterface {

        public static DeviceIdInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local object is found only if the service registered under this exact descriptor,
            // which is also the token written into each transaction.
            IInterface iInterface = obj.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            if (iInterface != null && (iInterface instanceof DeviceIdInterface)) {
                return (DeviceIdInterface)iInterface;
            }

            // A new proxy is built on every call; nothing is cached.
            return new DeviceIdProxy(obj);
        }

        /**
         * 代理类
         */
        private static class DeviceIdProxy implements DeviceIdInterface {
            private IBinder remote;

            DeviceIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getDeviceId() throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction codes must match what the service dispatches on: 1 here and 3 in
                    // isLimited.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or a read throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isLimited() throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The service sends the flag as an int, and any nonzero value reads as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
