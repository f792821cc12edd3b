/*
 * Obtains the device's advertising IDs and persists them in shared preferences under
 * SOLSAVIO_OAID, as oaid + "_solsavio_" + aaid. getOAID does nothing until the is_agreed_privacy
 * flag is set. It then registers DeviceIdentifier and either asks MiitHelper, which reports back
 * through OnIdsAvalid, or goes straight to getAndroid_CN_OAID. Both routes end in saveOaid, and
 * the oaid, vaid and aaid fields hold the last values seen.
 */
package com.gr.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.pluginInterface.GRMSAID;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.PhoneUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.gr.sdk.msa.MiitHelper;

public class MSAIDPluginSDK implements GRMSAID, MiitHelper.AppIdsUpdater {


	/**
	 * Set only by isInited(); isSupported returns false until isInited has been called.
	 */
	private boolean inited = false;
	private String cnAdID = null;
	private String oaid = null;
	private String vaid = "";
	private String aaid = "";

	@Override
	public void OnIdsAvalid(String oaidx, String vaidx, String aaidx) {
		Log.i("GAO_RE", "1 msa on ids avalid oaid ： " + oaidx);

		if (TextUtils.isEmpty(oaidx)) {
			Log.i("GAO_RE", "1 msa on ids avalid oaid is null ： " + oaidx);
			oaidx = DeviceIdentifier.getOAID(GrSDK.getInstance().getApplication());
			Log.i("GAO_RE", "1 msa on ids avalid oaid get ： " + oaidx);
		}

		// The fields are assigned before saveOaid so that the stored string uses this call's aaid.
		oaid = oaidx;
		vaid = vaidx;
		aaid = aaidx;

		saveOaid(oaidx);
	}


	@Override
	public boolean isInited() {
		inited = true;
		return inited;
	}

	@Override
	public boolean isSupported() {
		if (!inited) {
			LogUtil.i("msa id is not init");
			return false;
		}
		return true;
	}

	@Override
	public void getOAID() {
		Log.i("GAO_RE", "get oaid isAgreen ： " + SPUtil.getBoolValue("is_agreed_privacy"));
		if (!SPUtil.getBoolValue("is_agreed_privacy")) {
			return;
		}

		DeviceIdentifier.register(GrSDK.getInstance().getApplication());
		DeviceIdentifier.getOAID(GrSDK.getInstance().getApplication());


		if (PhoneUtil.isLoadOAIDSDK()) {
			Log.i("GAO_RE","isLoadOAIDSDK");
			MiitHelper helper = new MiitHelper(this);
			helper.getDeviceIds(GrSDK.getInstance().getApplication());
		} else {
			getAndroid_CN_OAID();
		}
	}


	@Override
	public String getAndroid_CN_OAID() {

		String SOLSAVIO_OAID = SPUtil.getString("SOLSAVIO_OAID");
		Log.i("GAO_RE", "get android cn oaid ： " + SOLSAVIO_OAID);
		Log.i("GAO_RE", "get android cn oaid isAgreen ： " + SPUtil.getBoolValue("is_agreed_privacy"));
		// Without consent, the stored value is returned as it is. With consent, a stored
		// "null_solsavio_null" or "" triggers a fresh DeviceIdentifier lookup, which is saved.
		// Otherwise a null oaid field returns the stored string, and a known oaid is saved again.
		if (SPUtil.getBoolValue("is_agreed_privacy")) {
			if (SOLSAVIO_OAID.equals("null_solsavio_null") || SOLSAVIO_OAID.equals("")) {
				Log.i("GAO_RE", "get android cn oaid is null ： " + SOLSAVIO_OAID);
				oaid = DeviceIdentifier.getOAID(GrSDK.getInstance().getApplication());
				Log.i("GAO_RE", "get android cn oaid get ：" + oaid);
			} else if (oaid == null) {
				return SOLSAVIO_OAID;
			}
			return saveOaid(oaid);
		}

		return SOLSAVIO_OAID;
	}


	private String saveOaid(String oaid) {
		String pdata = null;
		Log.i("GAO_RE", "save oaid ：" + oaid);
		// Empty or null ids are not written, and the method then returns null. Example: oaid "A"
		// with aaid "B" stores and returns "A_solsavio_B".
		if (!TextUtils.isEmpty(oaid)) {
			StringBuilder sb = new StringBuilder();
			sb.append(oaid).append("_solsavio_").append(aaid);

			String dataString = sb.toString();
			SPUtil.share("SOLSAVIO_OAID", dataString);

			Log.i("GAO_RE", "ids oaid ： " + oaid);
			Log.i("GAO_RE", "ids vaid ： " + vaid);
			Log.i("GAO_RE", "ids aaid ： " + aaid);
			Log.i("GAO_RE", "ids device id ： " + dataString);

			pdata = dataString;
		}
		return pdata;
	}


	@Override
	public void initCallback(int code) {

		// Only 1008614 and 1008610 skip the lookup; the result of getAndroid_CN_OAID is discarded
		// in every branch.
		if (code == 1008616) {
			getAndroid_CN_OAID();
		} else if (code == 1008612) {
			getAndroid_CN_OAID();
		} else if (code == 1008613) {
			getAndroid_CN_OAID();
		} else if (code == 1008611) {
			getAndroid_CN_OAID();
		} else if (code == 1008615) {
			getAndroid_CN_OAID();
		} else if (code != 1008614 && code != 1008610) {
			// every other code falls back to the stored or library OAID as well
			getAndroid_CN_OAID();
		}
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

}
