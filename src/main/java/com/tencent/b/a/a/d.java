/*
 * Abstract base for JSON records. The constructor fills the shared fields from the context and
 * helper classes, lets values from an optional w config override some of them, and stamps the
 * time. g builds a JSONObject through the private b, which writes the common keys and then calls
 * the subclass's a. The subclass's b() type changes some of the common values.
 */
package com.tencent.b.a.a;

import android.content.Context;

import com.tencent.b.a.ai;
import com.tencent.b.a.b.l;
import com.tencent.b.a.b.r;
import com.tencent.b.a.t;
import com.tencent.b.a.w;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class d {
	protected Context l_2 = null;
	protected String b = null;
	protected long c = 0;
	protected int d = 0;
	protected int f = 0;
	protected String h_3 = null;
	protected com.tencent.b.a.b.c_2 e_3 = null;
	protected String g = null;
	protected String i = null;
	protected boolean k = false;
	protected static String j = null;
	private w a = null;

	d(Context context, int index, w config) {
		this.l_2 = context;
		// 统一timestamp为秒,10位
		this.c = System.currentTimeMillis() / 1000;
		this.d = index;
		this.h_3 = t.b(context);
		this.i = l.i(context);
		this.b = t.a(context);

		if (config != null) {
			this.a = config;
			// Each of the three config strings replaces the value derived from the context only
			// when l.c accepts it. k is copied from config.e() with no such check.
			if (l.c(config.c())) {
				this.b = config.c();
			}
			if (l.c(config.d())) {
				this.h_3 = config.d();
			}
			if (l.c(config.b())) {
				this.i = config.b();
			}
			this.k = config.e();
		}
		this.g = t.d(context);
		this.e_3 = ai.a(context).b(context);

		// f comes from l.p for every type except NETWORK_DETECTOR, which stores the negative of
		// its own r() value instead.
		if (b() != e.NETWORK_DETECTOR) {
			this.f = l.p(context);
		} else {
			this.f = -e.NETWORK_DETECTOR.r();
		}

		// When h.b rejects the static j, j is reloaded from t.e and set to "0" if l.c rejects that
		// value. Because j is static, all instances share it.
		if (!com.tencent.a.a.a.a.h.b(j) && !l.c(j = t.e(context))) {
			j = "0";
		}
	}

	public abstract e b();

	public final long c() {
		return c;
	}

	public final w d() {
		return a;
	}

	public final Context e() {
		return l_2;
	}

	public final boolean f() {
		return k;
	}

	/**
	 * 将AppKey、事件类型、事件发生时间、序列号以及userInfo、customUserId等公共参数写入JSON对象
	 * 
	 * @param jo
	 * @return true if success
	 */
	private boolean b(JSONObject jo) {
		boolean result = false;
		try {
			r.a(jo, "ky", b);
			jo.put("et", b().r());
			// Without e_3 the ui, mc, ut and ia keys are all left out. ia is written only for user
			// type 0 when l.s returns 1.
			if (e_3 != null) {
				jo.put("ui", e_3.a());
				r.a(jo, "mc", e_3.b());// Mac
				int userType = e_3.d();
				jo.put("ut", userType);
				if (userType == 0 && l.s(l_2) == 1) {
					jo.put("ia", 1);
				}
			}
			r.a(jo, "cui", g);
			if (b() != e.SESSION_ENV) {
				r.a(jo, "av", i);
				r.a(jo, "ch", h_3);
			}
			if (k) {
				jo.put("impt", 1);
			}
			r.a(jo, "mid", j);
			jo.put("idx", f);
			jo.put("si", d);
			jo.put("ts", c);
			jo.put("dts", l.a(l_2, false));
			// Returns the subclass's result. Any exception from a put or from a leaves the result
			// false.
			result = a(jo);
		} catch (Throwable e) {
		}
		return result;
	}

	/**
	 * 将对象转换成JSON字符串
	 * 
	 * @return
	 */
	public final String g() {
		// b's result is ignored, so a failure part way through still returns the keys written so
		// far.
		String jsonString = "";

		try {
			JSONObject jsonObject = new JSONObject();
			b(jsonObject);
			jsonString = jsonObject.toString();
		} catch (Throwable e) {
		}

		return jsonString;
	}

	public abstract boolean a(JSONObject jsonobj)
			throws JSONException;
}
