/*
 * Reads and writes zip archives with java.util.zip. As a ZipFile, it lists the entries and their
 * names, finds entries whose target paths already exist, and extracts entries into a folder,
 * checking that each one lands inside it. The static methods build a new archive from several
 * files, a single file or a folder's listing. Each of them ends in deflateFilesToNewZip, which
 * writes each file as one entry.
 */
package com.mathworks.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class MWZipFile extends ZipFile {
  public MWZipFile(String fileName) throws IOException {
    super(fileName);
  }

  public MWZipFile(File file) throws ZipException, IOException {
    super(file);
  }

  /**
   * Entries come back in the order entries() yields them.
   */
  public ZipEntry[] getAllEntries() {
    Vector v = new Vector();
    Enumeration entries = this.entries();
    while (entries.hasMoreElements()) {
      v.addElement(entries.nextElement());
    }
    int count = v.size();
    ZipEntry[] arry = new ZipEntry[count];
    for (int i = 0; i < count; i++) {
      arry[i] = (ZipEntry) v.elementAt(i);
    }
    return arry;
  }

  public String[] getAllEntryNames() {
		ZipEntry[] entries = getAllEntries();
		int n = entries.length;
		String[] entryNames = new String[n];
    for (int i = 0; i < n; i++) {
			entryNames[i] = entries[i].getName();
		}
    return entryNames;
  }

  /**
   * Resolves each name against parentDirectory without touching the disk; a relative
   * parentDirectory is resolved against the current working directory.
   */
  public String[] getAllEntryNamesAbsolute(String parentDirectory) {
		String[] rawNames = getAllEntryNames();
		int n = rawNames.length;
		String[] absoluteNames = new String[n];
		for (int i = 0; i < n; i++) {
			File file = new File(parentDirectory, rawNames[i]);
			absoluteNames[i] = file.getAbsolutePath();
		}
		return absoluteNames;
	}

	/**
	 * Gives absolute paths only for the entries whose target already exists, whether as a file or
	 * a folder.
	 */
	public String[] getAllPossibleConflicts(String targetFolder) {
		String[] rawNames = getAllEntryNames();
		int n = rawNames.length;
    Vector conflicts = new Vector();
		for (int i = 0; i < n; i++) {
			File possibleConflict = new File(targetFolder, rawNames[i]);
      if (possibleConflict.exists())
        conflicts.addElement(possibleConflict);
		}
    int nc = conflicts.size();
    String[] allConflicts = new String[nc];
    for (int i = 0; i < nc; i++) {
      allConflicts[i] = ((File)conflicts.elementAt(i)).getAbsolutePath();
    }
		return allConflicts;
	}

	public void inflateEntry(String entryName, String targetFolder, String targetFileName)
      throws java.io.IOException {
		File file = new File(targetFolder, targetFileName);
		// Canonical paths resolve '..' segments and links, so a name such as '../x' that would
		// leave the folder is refused before anything is written.
		checkInsideFolder(file, targetFolder);
		// entryName must name an entry of this archive, because getEntry returns null otherwise.
		ZipEntry ze = this.getEntry(entryName);
		if (ze.isDirectory()) {
			// A folder entry becomes a folder, so that the entries inside it can be written
			org.apache.commons.io.FileUtils.forceMkdir(file);
			return;
		}
		InputStream is = this.getInputStream(ze);
    FileUtils.copyStreamToFile (is, file);
	}

	private static void checkInsideFolder(File file, String targetFolder) throws IOException {
		// Adding the separator stops a sibling from passing as inside: with the target /tmp/out,
		// the file /tmp/outX/a does not start with "/tmp/out/".
		String base = new File(targetFolder, "").getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		if (!file.getCanonicalPath().startsWith(base)) {
			throw new IOException("Entry is outside of the target folder: " + file.getPath());
		}
	}

	public void inflateEntry(String entryName, String targetFolder)
      throws java.io.IOException {
    // The entry name doubles as the target path relative to targetFolder.
    inflateEntry(entryName, targetFolder, entryName);
  }

	public void inflateAllEntries(String targetFolder)
      throws java.io.IOException {
		ZipEntry[] entries = getAllEntries();
    int nentries = entries.length;
		// Stops at the first entry that throws, and the entries before it stay extracted.
		for (int i = 0; i < nentries; i++) {
			inflateEntry(entries[i].getName(), targetFolder);
		}
	}

	// Static methods:
  public static void deflateFilesToNewZip(String zipName, File[] files, String[] entryNames)
    throws FileNotFoundException, IOException {
    // entryNames[i] names the entry written for files[i], so the two arrays are paired by index.
    if (entryNames.length != files.length) {
			throw new IllegalArgumentException("Number of names does not equal number of InputStreams" );
		}

		ZipOutputStream zos = null;
		FileOutputStream fos = null;
		FileInputStream fis = null;
		try {
			fos = new FileOutputStream(zipName);
			zos = new ZipOutputStream(fos);
      for (int i = 0; i < files.length; i++) {
        fis = new FileInputStream(files[i]);
        // Make a new zip entry for the zip file
        zos.putNextEntry(new ZipEntry(entryNames[i]));
        FileUtils.copyStream(fis, zos);
        zos.closeEntry();
        // Close the current file input stream
        fis.close();
			}
    } finally {
			if (fis != null) {
				fis.close();
				fis = null;
			}
			if (zos != null) {
				// Closing zos finishes the archive, including its central directory, before fos is
				// closed.
				zos.close();
				zos = null;
			}
			if (fos != null) {
				fos.close();
				fos = null;
			}
		}
	}

	public static void deflateFileToNewZip(String zipName, String fileName, String entryName)
      throws FileNotFoundException, IOException {
		File file = new File(fileName);
		deflateFilesToNewZip(zipName, new File[] { file }, new String[] { entryName });
	}

	public static void deflateFileToNewZip(String zipName, String fileName)
      throws FileNotFoundException, IOException {
    File file = new File(fileName);
		// The entry takes the file's bare name, without its folders.
		deflateFilesToNewZip(zipName, new File[] { file }, new String[] { file.getName() });
	}

	public static void deflateFolderToNewZip(String zipName, String parentFolder, String childFolder, boolean recurse)
		throws FileNotFoundException, IOException {

		String name = null;
		File folder = new File(parentFolder);
		if (childFolder != null) {
			folder = new File(parentFolder, childFolder);
			// Entry names use '/' on any platform, and dropping a trailing slash makes 'sub/' and
			// 'sub' both give 'sub/a.txt'.
			name = childFolder.replace('\\', '/');
			if (name.endsWith("/")) {
        name = name.substring(0, name.length()-1);
			}
		}
    // Relative names and full paths of the same folder are paired by index below, so both calls
    // must list the same items in the same order.
    String[] raws = FileUtils.listFolderContents(folder.getAbsolutePath(), true, false, recurse, false);
    String[] fullNames = FileUtils.listFolderContents(folder.getAbsolutePath(), true, false, recurse, true);

    int nRaws = raws.length;
    File[] entryFiles = new File[nRaws];
    String[] entryNames = new String[nRaws];
    for (int i = 0; i < nRaws; i++) {
      entryNames[i] = raws[i];
      if (childFolder != null) {
        // Prefixes the child folder so entries unpack under it: a child of 'sub\' and a raw name
        // of 'a.txt' give 'sub/a.txt'.
        entryNames[i] = name + "/" + raws[i];
      }
      entryFiles[i] = new File(fullNames[i]);
    }
		deflateFilesToNewZip(zipName, entryFiles, entryNames);
	}

	public static void deflateFolderToNewZip(String zipName, String parentFolder)
		throws FileNotFoundException, IOException {
    // Zips the whole folder recursively, with entry names relative to it.
    deflateFolderToNewZip(zipName, parentFolder, null, true);
	}
}
