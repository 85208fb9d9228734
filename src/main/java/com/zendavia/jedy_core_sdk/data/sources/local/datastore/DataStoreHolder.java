/*
 * Holds one shared data store for Preferences and hands it out to the application. A static
 * initializer builds the holder dataStore from PreferencesSerializer.INSTANCE, a migrations
 * provider, and a coroutine scope made from the dispatcher held as ioDispatch and a job.
 * getDataStore then builds the real store on the first call and returns that same instance on
 * every later call.
 */
package com.zendavia.jedy_core_sdk.data.sources.local.datastore;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.widget.n_2;

import com.google.android.gms.internal.ads.hh0;

import ib.f_2;

import java.util.List;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.internal.d_2;
import kotlinx.coroutines.o0_2;
import kotlinx.coroutines.scheduling.b_2;
import kotlinx.coroutines.u1_2;

import qb.l_2;

import rb.h_2;
import rb.m_2;

import s7.x0;

import v0.c_2;

import vb.g_2;

import w0.e_2;
import w0.i_2;
import w0.q_2;

public final class DataStoreHolder {

	public final static g_2<Object>[] properties;

	static {
		// properties holds a single property handle, and getDataStore passes index 0 on to the
		// null check.
		properties = new g_2[]{new m_2()};
	}

	public static final c_2 dataStore;

	static {
		PreferencesSerializer preferencesSerializer = PreferencesSerializer.INSTANCE;
		v0.a_2 produceMigrations = v0.a_2.r;
		b_2 ioDispatch = o0_2.b;
		u1_2 job = x0.c();
		// getClass() here forces a NullPointerException if the dispatcher is null, before it is
		// combined with the job.
		ioDispatch.getClass();
		d_2 scope = n_2.d(f_2.a_2.a(ioDispatch, job));
		h_2.e(preferencesSerializer, "serializer");

		dataStore = new c_2<>(preferencesSerializer, produceMigrations, scope);
	}

	// Lazily creates the single data store instance on first access
	public static final i_2 getDataStore(Application app) {
		h_2.e(app, "<this>");
		c_2 thisRef = dataStore;
		g_2<Object> property = properties[0];
        thisRef.getClass();
		h_2.e(property, "property");
		q_2 instance3 = thisRef.f;
		// Double-checked locking: the unsynchronized read of f skips the lock once the store
		// exists, and the re-check inside the block on e stops two threads that both saw null from
		// building two stores.
		if (instance3 == null) {
			Object e = thisRef.e;
			synchronized (e) {
				if (thisRef.f == null) {
					Context applicationContext = app.getApplicationContext();
					h_2.d(applicationContext, "applicationContext");
                    w0.m_2 serializer = thisRef.b;
					l_2 function1 = thisRef.c;
					// The migrations list comes from calling the function held in c with the
					// application context, so it is produced only once, when the store is first
					// built.
					Object obj = function1.j(applicationContext);
					List migrations = (List) obj;
					c0_2 scope = thisRef.d;
					v0.b_2 callback = new v0.b_2(applicationContext, thisRef);
					h_2.e(serializer, "serializer");
					h_2.e(migrations, "migrations");
					h_2.e(scope, "scope");
					// The migrations are wrapped as the single init task handed to the new store.
					List initTasksList = hh0.l(new e_2(migrations, null));
					androidx.databinding.a_2 producePath = new androidx.databinding.a_2();
					thisRef.f = new q_2(callback, serializer, initTasksList, producePath, scope);

				}
				// Reading f again inside the lock picks up a store built by whichever thread held
				// the lock first.
				instance3 = thisRef.f;
				h_2.b(instance3);
			}
		}
		return instance3;
	}

}
