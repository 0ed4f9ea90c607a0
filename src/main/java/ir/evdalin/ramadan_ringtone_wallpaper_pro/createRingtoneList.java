package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class createRingtoneList {
	static String sdcardFolder = "";

	/**
	 * Copies a stream to an .mp3 file in the sdcard folder
	 * 
	 * 
	 * @param inputStream
	 * @param fileName 
	 * @throws IOException
	 */
	public static void copyRingtonesToSDcard(InputStream inputStream, String fileName)
			throws IOException {

		// sdcardFolder is only set by createSDcardFolder, so call that first. Until then the path
		// is "/" + fileName + ".mp3".
		String fullFileName = sdcardFolder + "/" + fileName + ".mp3";

		// Create a file to copy the sound into
		FileOutputStream outStream = new FileOutputStream(fullFileName);

		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks and writes only the bytes actually read, so the last partial
		// chunk is not padded.
		while ((length = inputStream.read(buffer)) > 0)
			outStream.write(buffer, 0, length);

		// Closes both streams, including the caller's input stream.
		inputStream.close();
		outStream.close();

	}

	/**
	 * Creates the given directory in the external storage
	 * 
	 * @param dirName
	 */
	public static void createSDcardFolder(String dirName) {
		// Sets the folder that copyRingtonesToSDcard writes to, whether or not mkdir later
		// succeeds.
		sdcardFolder = Environment.getExternalStorageDirectory() + "/"
				+ dirName;
		File f = new File(sdcardFolder);
		boolean success = true;
		if (!f.exists()) {
			// mkdir creates only the last path segment, so the parent directory must already
			// exist.
			success = f.mkdir();
		}

		if (success) {
			// Folder created
		} else {
			// Failed to create folder
		}

	}

	/**
	 * Checks if the given path is an existing directory
	 * 
	 * @param sdcardSoundFolder
	 * @return true if the path is a directory
	 */
	public static boolean folderExists(String sdcardSoundFolder) {
		boolean ifExist = false;

		File file = new File(sdcardSoundFolder);
		// Returns true only for an existing directory. A regular file at the path gives false.
		if (file.isDirectory()) {
			ifExist = true;
		}

		return ifExist;

	}

}
