package com.telnonix.tiKu.jiaozi.service;

import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the Retrofit services (Gson replies, RxJava 1 Observables). The base URL follows the
 * tiku.server setting like every other request (ClientSession.redirect).
 */
public class ServiceFactory {
	public static <T> T createService(String baseUrl, Class<T> service) {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(ClientSession.redirect(baseUrl))
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
		return retrofit.create(service);
	}
}
