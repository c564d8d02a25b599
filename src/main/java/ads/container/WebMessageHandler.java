/*
 * Reacts to a message map in one of three ways chosen by type, each casting target to a different
 * class. Type 0 finishes a SessionController when a cleanup flag is set. Type 1 switches a
 * RenderTarget mode from the render_in_browser entry. Any other type writes or clears cookies
 * through a CookieManager, at a URL read from the flag registry.
 */
package ads.container;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import async.FireTvModels;
import pool.BufferPool;

public final class WebMessageHandler implements WebMessageListener {
	/**
	 * Chooses the branch in handleMessage; target must be of the class that branch casts to.
	 */
	public final int type;
	public final Object target;

	public WebMessageHandler(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	/**
	 * Always the cookie branch (type 2). getClass() on webHelper throws NullPointerException if it
	 * is null, before the cookie manager is fetched.
	 */
	public WebMessageHandler() {
		this.type = 2;
		runtime.ServiceLocator.instance.webHelper.getClass();
		this.target = BufferPool.getCookieManager();
	}

	@Override
	public final void handleMessage(HashMap map) {
		switch (this.type) {
			case 0:
				Flag cleanupFlag = Flags.cleanupEnabled;
				config.FlagRegistry registry = config.FlagRegistry.instance;
				if (((Boolean) registry.store.read(cleanupFlag)).booleanValue()) {
					SessionController session = (SessionController) this.target;
					// handleMessage returns right after this call without waiting on the future
					// from finish(true).
					FireTvModels.catching(ListenableFutureAdapter.wrap(session.finish(true)), Throwable.class, ErrorFallback.instance, ExecutorPool.defaultExecutor);
				}
				return;
			case 1:
				String renderInBrowser = (String) map.get("render_in_browser");
				if (TextUtils.isEmpty(renderInBrowser)) {
					return;
				}
				try {
					RenderTarget renderTarget = (RenderTarget) this.target;
					// Boolean.parseBoolean returns true only for "true" in any letter case, so
					// values such as "yes" or "1" select switchMode(2, 1).
					if (Boolean.parseBoolean(renderInBrowser)) {
						renderTarget.switchMode(1, 2);
						return;
					} else {
						renderTarget.switchMode(2, 1);
						return;
					}
				} catch (Exception e) {
					throw new IllegalStateException("Invalid render_in_browser state", e);
				}
			default:
				if (((CookieManager) this.target) == null) {
					return;
				}
				// A non-null clear entry takes precedence over cookie, so a message carrying both
				// only clears.
				if (((String) map.get("clear")) != null) {
					// Overwrites every cookie under the configured URL with its name plus the clearing suffix.
					Flag urlFlag = Flags.cookieUrl;
					config.FlagRegistry flagRegistry = config.FlagRegistry.instance;
					String url = (String) flagRegistry.store.read(urlFlag);
					String cookie = ((CookieManager) this.target).getCookie(url);
					if (cookie != null) {
						// For a stored cookie a=1;b=2 the loop writes "a" plus the suffix and then
						// "b" plus the suffix, both under the same URL.
						List cookies = CharSplitter.wrap(new CharSeparator(';')).split(cookie);
						for (int i = 0; i < cookies.size(); i++) {
							CookieManager cookieManager = (CookieManager) this.target;
							String entry = (String) cookies.get(i);
							CharSplitter nameSplitter = CharSplitter.wrap(new CharSeparator('='));
							Iterator parts = nameSplitter.iterate(entry);
							if (!parts.hasNext()) {
								throw new IndexOutOfBoundsException("position (0) must be less than the number of elements that remained (0)");
							}
							String name = (String) parts.next();
							Flag suffixFlag = Flags.cookieClearSuffix;
							String suffix = (String) flagRegistry.store.read(suffixFlag);
							cookieManager.setCookie(url, String.valueOf(name).concat(String.valueOf(suffix)));
						}
						return;
					}
					return;
				}
				String cookieValue = (String) map.get("cookie");
				// A missing or empty cookie value is ignored; otherwise the value is set as given
				// under the flag URL.
				if (TextUtils.isEmpty(cookieValue)) {
					return;
				}
				CookieManager manager = (CookieManager) this.target;
				config.FlagRegistry cookieRegistry = config.FlagRegistry.instance;
				Flag cookieUrlFlag = Flags.cookieUrl;
				manager.setCookie((String) cookieRegistry.store.read(cookieUrlFlag), cookieValue);
				return;
		}
	}
}
