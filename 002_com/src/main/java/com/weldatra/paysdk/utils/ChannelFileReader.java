package com.weldatra.paysdk.utils;

import android.content.Context;

import java.io.InputStreamReader;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The channel values that the platform's packer puts into the game's APK, as the UTF-8
 * properties entry META-INF/mch_channel.properties (keys promote_id, promote_account, game_id,
 * game_name, game_appid, channel_code, channel_sub_code). The APK is the one of the Context held
 * by AppInfoProvider. Every value is "" when the APK is not packed.
 */
public class ChannelFileReader {

	private static final String TAG = "ChannelFileReader";

	private static final String CHANNEL_ENTRY = "META-INF/mch_channel.properties";

	private final Properties channel = new Properties();

	public ChannelFileReader() {
		Context context = AppInfoProvider.getInstance().getContext();
		if (context == null) {
			return;
		}
		ZipFile apk = null;
		try {
			apk = new ZipFile(context.getApplicationInfo().sourceDir);
			ZipEntry entry = apk.getEntry(CHANNEL_ENTRY);
			if (entry != null) {
				channel.load(new InputStreamReader(apk.getInputStream(entry), "UTF-8"));
			}
		} catch (Exception e) {
			MCLog.e(TAG, "no channel file: " + e);
		} finally {
			if (apk != null) {
				try {
					apk.close();
				} catch (Exception e) {
					MCLog.e(TAG, e.toString());
				}
			}
		}
	}

	public String getPromoteId() {
		return channel.getProperty("promote_id", "");
	}

	public String getPromoteAccount() {
		return channel.getProperty("promote_account", "");
	}

	public String getGameId() {
		return channel.getProperty("game_id", "");
	}

	public String getGameName() {
		return channel.getProperty("game_name", "");
	}

	public String getGameAppid() {
		return channel.getProperty("game_appid", "");
	}

	public String getChannelCode() {
		return channel.getProperty("channel_code", "");
	}

	public String getChannelSubCode() {
		return channel.getProperty("channel_sub_code", "");
	}
}
