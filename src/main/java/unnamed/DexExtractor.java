/*
 * Extracts the app's own classes.dex from the installed base APK into a per-version folder under
 * the cache directory. It also predicts where the runtime will put the optimized output.
 * getExtractedDexDir builds the folder name from the version tag and reuses the copy recorded in
 * shared preferences when that copy still exists. Otherwise it deletes the recorded file and calls
 * extractZipEntry, which copies through a temporary file and renames it into place. Shared
 * preferences also hold a separately settable path with a static in-memory cache, and the
 * instruction set string is cached after its first reflective lookup.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DexExtractor
{
	private static String dirPrefix = "auto_base_";
	private static String dexSuffix = ".dex";
	private static String zipSuffix = ".zip";
	private static String prefsName = "shared_preference_name";
	private static String needVersionKey = "need_version_path";
	private static String previousVersionKey = "pprevious_version_path";

	/**
	 * Cached copy of the preference stored under needVersionKey; null means not loaded, so
	 * getNeedVersionPath reads preferences again.
	 */
	private static String needVersionPath = null;
	private static String classesName = "classes";
	/**
	 * Filled by getCurrentInstructionSet and stays null until a reflective call returns a value.
	 */
	private static String instructionSet = null;

	/**
	 * Asks the hidden VMRuntime class for this process's instruction set by reflection and caches
	 * the answer; any lookup or invocation failure propagates and leaves the cache null.
	 */
	private static String getCurrentInstructionSet() throws Exception {
		if (instructionSet != null) {
			return instructionSet;
		}

		Class<?> c = Class.forName("dalvik.system.VMRuntime");
		Method currentGet = c.getDeclaredMethod("getCurrentInstructionSet");
		instructionSet = (String) currentGet.invoke(null);
		Log.d("DexTrace.PatchFileUtil","getCurrentInstructionSet:"+instructionSet);

		return instructionSet;
	}

	/**
	 * Returns the folder holding the extracted classes.dex for the running version, extracting
	 * only when needed; throws IllegalArgumentException for a null context and
	 * FileNotFoundException when the base APK path does not exist.
	 */
	public static String getExtractedDexDir(Context context) throws IOException{
		if(context == null){
			throw new IllegalArgumentException("getBaseApkDexPath param context must not be null");
		}

		String versionTag = getVersionTag(context);
		Log.d("DexTrace.PatchFileUtil",versionTag+" apk path "+getBaseApkPath(context));

		File srcApkFile = new File(getBaseApkPath(context));
		if (!srcApkFile.exists()) {
			throw new FileNotFoundException("base apk file no exists");
		}

		String rootPath = context.getCacheDir().getAbsolutePath();
		// Example: versionName 1.2 and versionCode 12 give cacheDir/auto_base_1.2_12, so each
		// installed version gets its own folder.
		File dexDir = new File(rootPath,dirPrefix+versionTag);

		if(!dexDir.exists()){
			dexDir.mkdir();
		}

		File extractedFileFile = new File(dexDir + File.separator + classesName+dexSuffix);
		String previouesVersionPath = getSharedString(context, previousVersionKey);

		Log.i("DexTrace.PatchFileUtil", "extractedFilePath "+extractedFileFile.getAbsolutePath());
		Log.i("DexTrace.PatchFileUtil", "previouesVersionPath "+previouesVersionPath);

		// The preference holds the path written by the last successful extraction; when it equals
		// this version's target and the file is still there, extraction is skipped, otherwise the
		// recorded file is deleted if present before a fresh copy.
		if(!TextUtils.isEmpty(previouesVersionPath)){

			if(previouesVersionPath.equals(extractedFileFile.getAbsolutePath())
					&&extractedFileFile.exists()){
				return dexDir.getAbsolutePath();
			}

			File f = new File(previouesVersionPath);
			if(f.exists()){
				f.delete();
				Log.i("DexTrace.PatchFileUtil", "delete previouesVersionPath "+previouesVersionPath);
			}

		}

		ZipFile zip = new ZipFile(srcApkFile);
		ZipEntry ze = zip.getEntry(classesName+dexSuffix);
		// extractZipEntry closes the ZipFile itself, so zip must not be used after this call.
		extractZipEntry(zip,ze,extractedFileFile,extractedFileFile.getName()+".classes");

		Log.i("DexTrace.PatchFileUtil", extractedFileFile.exists()+" out put path "+extractedFileFile.getAbsolutePath());
		Log.i("DexTrace.PatchFileUtil", "extractedFileFile exists "+extractedFileFile.exists());
		if(previouesVersionPath != null){
			Log.i("DexTrace.PatchFileUtil", "previouesVersionFile exists "+new File(previouesVersionPath).exists());
		}

		// The path is recorded only when the copy landed, so a failed extraction is tried again on
		// the next call.
		if(extractedFileFile.exists()){
			saveString(context,previousVersionKey,extractedFileFile.getAbsolutePath());
		}

		return dexDir.getAbsolutePath();
	}

	/**
	 * On API 26 and later the path is an oat/<instruction set> folder next to the dex, e.g.
	 * /data/p/classes.dex on arm64 gives /data/p/oat/arm64/classes.odex, and optimizedDirectory is
	 * ignored; earlier versions use optimizedDirectory with the extension forced to .dex.
	 */
	public static String getOdexPath(File dexFile, File optimizedDirectory) {
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentApiVersion > 25) {
			String instruction = null;
			try
			{
				instruction = getCurrentInstructionSet();
			}
			catch (Exception e)
			{
				// The reflective failure is rethrown unchecked because this method declares no
				// checked exceptions.
				throw new RuntimeException("getCurrentInstructionSet fail:",e);
			}
			// for Android 8.0
			File parentFile = dexFile.getParentFile();
			String dexFileName = dexFile.getName();
			int extPosition = dexFileName.lastIndexOf('.');
			String dexName;
			// A dot at index 0, as in .hidden, is not taken as an extension, so the whole name is
			// kept.
			dexName = extPosition > 0 ? dexFileName.substring(0, extPosition) : dexFileName;

			StringBuilder sb = new StringBuilder();
			sb.append(parentFile.getAbsolutePath()).append("/oat/").append(instruction).append("/")
					.append(dexName).append(".odex");
			return sb.toString();

		} else {
			String optimizedPath;

			String fileName = dexFile.getName();

			// Examples: patch.jar becomes patch.dex, patch becomes patch.dex, and classes.dex
			// stays as is.
			if (!fileName.endsWith(".dex")) {
				int lastDot = fileName.lastIndexOf(".");
				if (lastDot < 0) {
					fileName += ".dex";
				} else {
					StringBuilder sb = new StringBuilder(lastDot + 4);
					sb.append(fileName, 0, lastDot);
					sb.append(".dex");
					fileName = sb.toString();
				}
			}

			File result = new File(optimizedDirectory, fileName);
			optimizedPath = result.getPath();

			return optimizedPath;
		}
	}

	/**
	 * Sets the in-memory cache and persists synchronously with commit, so a later
	 * getNeedVersionPath in this process returns the value without reading preferences.
	 */
	public static void setNeedVersionPath(Context context,String path){
		Log.d("DexTrace.PatchFileUtil"," set need ver path "+path);
		needVersionPath = path;
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.edit()
				.putString(needVersionKey, path)
				.commit();

	}

	private static void saveString(Context context,String key,String value){
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.edit()
				.putString(key, value)
				.commit();
	}

	/**
	 * Closes any Closeable, or any AutoCloseable from API 19, and swallows every close error; a
	 * ZipFile on older versions reaches the last branch. Null is ignored and any other type throws
	 * IllegalArgumentException.
	 */
	@SuppressLint("NewApi")
	public static void closeQuietly(Object closeable) {
		if (closeable == null) {
			return;
		}
		if (closeable instanceof Closeable) {
			try {
				((Closeable) closeable).close();
			} catch (Throwable e) {
			}
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && closeable instanceof AutoCloseable) {
			try {
				((AutoCloseable) closeable).close();
			} catch (Throwable e) {
			}
			return;
		}
		if (!(closeable instanceof ZipFile)) {
			throw new IllegalArgumentException("obj: " + closeable + " cannot be closed.");
		}
		try {
			((ZipFile) closeable).close();
		} catch (Throwable e) {
		}
	}

	/**
	 * Copies one entry into destFile through a temporary file in destFile's folder, then renames
	 * it into place, so destFile only appears once the copy is complete; once the input stream is
	 * open, zip is closed on every exit, including a failed temp file creation.
	 */
	static void extractZipEntry(ZipFile zip, ZipEntry ze, File destFile,String prefix) throws IOException {

		InputStream inputStream = zip.getInputStream(ze);

		File tmp;
		try {
			tmp = File.createTempFile(prefix, zipSuffix,
					destFile.getParentFile());
		} catch (IOException e) {
			closeQuietly(inputStream);
			closeQuietly(zip);
			throw e;
		}

		Log.i("DexTrace.PatchFileUtil", "Extracting " + tmp.getPath());
		try {
			OutputStream outputStream = new FileOutputStream(tmp);
			try {
				byte[] buffer = new byte[16 * 1024];
				int len;
				while ((len = inputStream.read(buffer)) != -1) {

					outputStream.write(buffer, 0, len);
				}
				// Both streams are closed before the rename; the finally repeats the output close
				// for the error path.
				outputStream.close();
				inputStream.close();
			} finally {
				outputStream.close();
			}

			Log.i("DexTrace.PatchFileUtil", "Renaming to " + destFile.getPath());
			if (!tmp.renameTo(destFile)) {
				throw new IOException("Failed to rename \"" + tmp.getAbsolutePath() + "\" to \""
						+ destFile.getAbsolutePath() + "\"");
			}
		} finally {
			closeQuietly(inputStream);
			// After a successful rename tmp no longer exists; after a failure this removes the
			// partial temp file.
			tmp.delete();
			zip.close();
		}
	}

	/**
	 * True only for an existing, readable regular file with at least one byte; null gives false.
	 */
	public final static boolean isFileValid(File file)
	{
		if (file != null
				&& file.exists()
				&& file.canRead()
				&& file.isFile()
				&& file.length() > 0
				)
		{
			return true;
		}
		return false;
	}

	/**
	 * Scans the installed application list for this app's own package and returns its sourceDir,
	 * the base APK path, or null when no entry matches.
	 */
	public static String getBaseApkPath(Context context)
	{
		String path = null;
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> applicationInfoList = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (int i = 0; i < applicationInfoList.size(); i++)
		{
			ApplicationInfo applicationInfo = applicationInfoList.get(i);
			if (applicationInfo.packageName.equals(context.getPackageName()))
			{
				return applicationInfo.sourceDir;
			}
		}
		return path;
	}

	private static String getSharedString(Context context,String key){
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.getString(key,null);
	}

	/**
	 * Loads from preferences on first use; a stored null is reread on every call because null also
	 * marks the cache as empty.
	 */
	public static String getNeedVersionPath(Context context){
		if(needVersionPath == null){
			needVersionPath = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
					.getString(needVersionKey,null);
		}

		return needVersionPath;
	}

	/**
	 * Builds versionName_versionCode, e.g. 1.2_12; logs and returns null if the package manager
	 * does not know this package.
	 */
	private static String getVersionTag(Context context) {
		//获取packageManager的实例
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
			String version = packInfo.versionName;

			return version+"_"+packInfo.versionCode;
		} catch (NameNotFoundException e) {
			ExceptionLogger.log(e);
		}
		return null;
	}

}
