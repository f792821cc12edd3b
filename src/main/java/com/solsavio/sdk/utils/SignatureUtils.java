/*
 * Turns the app's own first signing certificate into a hex fingerprint. getSHA hashes the raw
 * signature bytes with a caller-named algorithm and gives uppercase hex, while getMD5 parses them
 * as an X.509 certificate and hashes its encoding, giving lowercase hex. Both return null when
 * they catch a lookup or crypto failure.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;

/**
 * 签名
 */
public class SignatureUtils {

	/**
	 * 获取签名SHA值
	 * @param context	上下文
	 * @return			SHA值
	 */
	public static String getSHA(Context context, String algorithm){
		try{
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			byte[] cert = info.signatures[0].toByteArray();
			// The algorithm name goes straight to MessageDigest, for example "SHA-1" or "SHA-256";
			// an unknown name lands in the NoSuchAlgorithmException branch and yields null.
			MessageDigest md = MessageDigest.getInstance(algorithm);
			byte[] digest = md.digest(cert);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				String appendString = Integer.toHexString(b
						& 0xFF).toUpperCase(Locale.US);
				// Pads single-digit bytes: 0x0A gives "A", which becomes "0A", so every byte adds
				// exactly two characters.
				if (appendString.length() == 1)
					sb.append("0");
				sb.append(appendString);
			}
			return sb.toString();
		}catch (PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}catch (NoSuchAlgorithmException e){
			e.printStackTrace();
		}
		return null;
	}


	public static String getMD5(Context context) {
		try {
			Signature[] signs = context.getPackageManager().getPackageInfo(context
							.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures;
			if (signs.length > 0) {
				Signature sign = signs[0];
				CertificateFactory certFactory = CertificateFactory.getInstance
						("X.509");
				X509Certificate cert = (X509Certificate) certFactory.generateCertificate(
						new ByteArrayInputStream(sign.toByteArray()));
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] digest = md.digest(cert.getEncoded());
				StringBuilder hexString = new StringBuilder();
				for (byte b : digest) {
					// Setting bit 8 forces three hex digits before the first is dropped: 0x0A |
					// 0x100 is 0x10A, "10a", then "0a".
					String appendString = Integer.toString(0xFF & b | 0x100, 16)
							.substring(1);
					hexString.append(appendString);
				}
				return hexString.toString();
			} else {
				return null;
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e("Failed to get app signature");
			e.printStackTrace();
			return null;
		} catch (CertificateException | NoSuchAlgorithmException e) {
			LogUtil.e("Failed to get certificate");
			e.printStackTrace();
			return null;
		}
	}
}
