/*
 * Turns fix pack metadata JSON into Java values. The parse methods take raw JSON array text and
 * return new lists, while the put methods take an already parsed JSONObject or JSONArray and write
 * results into the caller's map under fixed keys such as patch.id or lpkg_changes. Required fields
 * are read with getString or getJSONArray, which let JSONException propagate, and optional fields
 * catch it and log at debug. Missing arrays inside nested entries are logged and rethrown as
 * MetadataParseException. Nothing is kept between calls apart from the shared logger.
 */
package com.liferay.patching.tool.util.json;

import com.liferay.patching.tool.exception.MetadataParseException;
import com.liferay.patching.tool.patch.model.BinaryChange;
import com.liferay.patching.tool.patch.model.ChecksumEntry;
import com.liferay.patching.tool.patch.model.PatchInfo;
import com.liferay.patching.tool.patch.model.RenameEntry;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MetadataParser {

    /**
     * Same as parseJarNames and parseFileNames: all three delegate to parseStringLines, so any
     * JSON array is accepted and each element is turned into its text form.
     */
    public final List<String> parseStrings(String input) {
        return parseStringLines(input);
    }

    /**
     * Parse the given JSONArray input and convert it to
     * a list of ChecksumEntry objects.
     * File names are always normalized.
     */
    public final List<ChecksumEntry> parseChecksums(String input, boolean normalize) {
        // The JSONArray constructor throws JSONException when the text is not a JSON array, and
        // each element must be an object with string fields 'file' and 'checksum'.
        JSONArray array = new JSONArray(input);
        
        return parseChecksumList(array, true);
    }

    /**
     * Parse the given JSONArray input and convert it to
     * a list of strings.
     */
    public final List<String> parseJarNames(String input) {
        return parseStringLines(input);
    }
    
    public final List<String> parseFileNames(String input) {
        return parseStringLines(input);
    }
    
    /**
     * Expects an array of two-element arrays, e.g. [['a.jar','b.jar']] gives one RenameEntry built
     * from a.jar and b.jar in that order.
     */
    public final List<RenameEntry> parseRenames(String input) {
        JSONArray array = new JSONArray(input);
        
        return parseRenameEntries(array);
    }

    /**
     * Any failure inside the loop, such as an element that is not an array or holds fewer than two
     * items, is logged and rethrown as MetadataParseException. A single bad pair therefore
     * discards the whole list, and items after the second are ignored.
     */
    private static List<RenameEntry> parseRenameEntries(JSONArray array) {
        List<RenameEntry> entries = new ArrayList<>();
        
        try {
            array.forEach((o) -> {
                JSONArray pair = (JSONArray) o;
                String first = pair.get(0).toString();
                String second = pair.get(1).toString();
                
                entries.add(new RenameEntry(first, second));
            });
        } catch (Exception ex) {
            logger.debug(ex, ex);
            String errorMessage = "Cannot parse the renames list";
            logger.debug(errorMessage);
            throw new MetadataParseException(ex);
        }
        
        return entries;
    }

    
    /**
     * parse(&lt;build/&gt;)
     */
	public static void putBuildInfo(Map<String, Object> map, JSONObject node) {
		// <id> is optional.
		try {
	        // Only 'id' may be missing, and the JSONException from getString is caught here. A
	        // missing git-revision, name or date below propagates to the caller after the earlier
	        // keys are already in the map.
	        String id = node.getString("id");
	        map.put("build.id", id);
	        
        } catch (JSONException ex) {
        	logger.debug("Build Id is not present");
		}
		
		String revision = node.getString("git-revision");
		map.put("build.git-revision", revision);
		
		String name = node.getString("name");
		map.put("build.name", name);
		
		String dateString = node.getString("date");
		
		// Expects an English weekday and month abbreviation, a two-digit day, a four-digit year,
		// 24-hour time and a zone name. Locale.ENGLISH keeps parsing independent of the default
		// locale, and a new instance per call means no SimpleDateFormat is shared between threads.
		DateFormat dateFormat = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
		
		try {
			Date parsedBuildDate = dateFormat.parse(dateString);
			map.put("build.date", parsedBuildDate);
			
		} catch (ParseException ex) {
            // An unparsable date is only logged: build.date stays absent while the other build
            // keys remain set.
            logger.debug(ex, ex);
            String errorMessage = "Cannot parse the build date";
            logger.debug(errorMessage);

        }
	}

    /**
     * parse(&lt;main-checksum/&gt;)
     */
    public static void putMainChecksum(Map<String, Object> result, JSONObject node) {
        // Both fields are required, and unlike parseChecksumList the file name is stored without
        // version stripping.
        String file = node.getString("file");
        String digest = node.getString("checksum");
        ChecksumEntry entry = new ChecksumEntry(file, digest);
        
        result.put("main-checksum", entry);
    }

    /**
     * parse(&lt;checksum/&gt;)
     */
	private static List<ChecksumEntry> parseChecksumList(JSONArray array, boolean normalize) {
		// Each element is cast to JSONObject, so a non-object element throws ClassCastException.
		// The version is stripped only when normalize is true and PatchingTool.hasVersion reports
		// one.
		List<ChecksumEntry> list = new ArrayList<>();
		
		array.forEach((o) -> {
			JSONObject cobj = (JSONObject) o;
		
			String checksumFile = cobj.getString("file");
			String checksumDigest = cobj.getString("checksum");
            
	        if (normalize && org.apache.patching.PatchingTool.hasVersion(checksumFile)) {
	            checksumFile = org.apache.patching.PatchingTool.stripVersion(checksumFile);
	        }
	        
			list.add(new ChecksumEntry(checksumFile, checksumDigest));
		});
		
		return list;
    }
    
    /**
     * parse(&lt;fixed-issues/&gt;)
     */
	public static void putFixedIssues(Map<String, Object> map, JSONArray array) {
		// Elements are kept as their text, so a number in the array becomes its string form.
		List<String> list = new ArrayList<>();
		
		array.forEach((o) -> {
			list.add(o.toString());
		});
		
		map.put("fixed-issues", list);
    }
    
    /**
     * parse(&lt;jar-files/&gt;)
     */
	public void putJarFiles(Map<String, Object> map, JSONArray array) {
		// A JSONException or MetadataParseException from any entry ends the call before
		// 'jar_files' is put into the map.
		List<BinaryChange> list = new ArrayList<>();
		
		array.forEach((o) -> {
			list.add(parseBinaryChange((JSONObject) o));
		});
		
		map.put("jar_files", list);
    }

	/**
	 * old_name and change_type are read without a catch, so their absence surfaces as a raw
	 * JSONException, while a missing new_name or removed, added or modified array is wrapped in
	 * MetadataParseException. The lists are read in the order removed, added, modified but passed
	 * to BinaryChange as added, modified, removed.
	 */
	private static BinaryChange parseBinaryChange(JSONObject cobj) {
		String oldName = cobj.getString("old_name");
		String changeType = cobj.getString("change_type");
		String newName;
		
		try {
			newName = cobj.getString("new_name");

		} catch (JSONException ex) {
			logger.debug(ex, ex);
			String errorMessage = "Missing 'new_new' name attribute for " + oldName;
			logger.debug(errorMessage);
			throw new MetadataParseException(ex);
		}
		
		List<String> removedList = new ArrayList<>();
		
		try {
			JSONArray array = cobj.getJSONArray("removed");
			
			array.forEach((o2) -> {
				removedList.add(o2.toString());
			});
		} catch (JSONException ex) {
			logger.debug(ex, ex);
			String errorMessage = "Missing 'removed' attribute for " + oldName;
			logger.debug(errorMessage);
			throw new MetadataParseException(ex);
		}

		List<String> addedList = new ArrayList<>();
		
		try {
			JSONArray array = cobj.getJSONArray("added");
			
			array.forEach((o3) -> {
				addedList.add(o3.toString());
			});
		} catch (JSONException ex) {
			logger.debug(ex, ex);
			String errorMessage = "Missing 'added' attribute for " + oldName;
			logger.debug(errorMessage);
			throw new MetadataParseException(ex);
		}
		
		List<String> modifiedList = new ArrayList<>();
		
		try {
			JSONArray array = cobj.getJSONArray("modified");
			
			array.forEach((o4) -> {
				modifiedList.add(o4.toString());
			});
		} catch (JSONException ex) {
			logger.debug(ex, ex);
			String errorMessage = "Missing 'modified' attribute for " + oldName;
			logger.debug(errorMessage);
			throw new MetadataParseException(ex);
		}
		
		return new BinaryChange(oldName, newName, changeType, addedList, modifiedList, removedList);
	}
	
	/**
	 * Parses a JSON array of plain strings.
	 */
	private static List<String> parseStringLines(String input) {
		JSONArray array = new JSONArray(input);
		List<String> list = new ArrayList<>();
		
		array.forEach((o) -> {
			list.add(o.toString());
		});
		
		return list;
	}
    
	/**
	 * parse(&lt;lpkg-changes/&gt;)
	 */
	public void putLpkgChanges(Map<String, Object> map, JSONArray array) {
		// The required shape depends on change_type: 'removed' needs only path, 'added' needs
		// modified_jars and added_files, and any other value needs all four arrays. Each
		// modified_jars element goes through parseBinaryChange, so its errors propagate too.
		List<PatchInfo> list = new ArrayList<>();
		
		array.forEach((o) -> {
			JSONObject cobj = (JSONObject) o;
			
			String path = cobj.getString("path");
			String changeType = cobj.getString("change_type");
			
			if (changeType.equals("removed")) {
				list.add(new PatchInfo(path, changeType));
				
			} else if (changeType.equals("added")) {
				List<BinaryChange> modifiedJarList = new ArrayList<>();
				
				try {
					JSONArray array2 = cobj.getJSONArray("modified_jars");
					
					array2.forEach((o2) -> {
						modifiedJarList.add(parseBinaryChange((JSONObject) o2));
					});
				} catch (JSONException ex) {
					logger.debug(ex, ex);
					String errorMessage = "Missing 'modified_jars' attribute for " + path;
					logger.debug(errorMessage);
					throw new MetadataParseException(ex);
				}
				
				List<String> addedFilesList = new ArrayList<>();
				
				try {
					JSONArray array2 = cobj.getJSONArray("added_files");
					
					array2.forEach((o2) -> {
						addedFilesList.add(o2.toString());
					});
				} catch (JSONException ex) {
					logger.debug(ex, ex);
					String errorMessage = "Missing 'added_files' attribute for " + path;
					logger.debug(errorMessage);
					throw new MetadataParseException(ex);
				}
				
	            // An added package carries no modified or removed files, so it gets immutable
	            // empty lists; adding to them throws UnsupportedOperationException.
	            List<String> modifiedFilesList = Collections.emptyList();
	            List<String> removedFilesList = Collections.emptyList();
	            
				list.add(new PatchInfo(path, changeType, modifiedJarList, addedFilesList, 
						modifiedFilesList, removedFilesList));
				
			} else {
				List<BinaryChange> modifiedJarList = new ArrayList<>();
				
				try {
					JSONArray array2 = cobj.getJSONArray("modified_jars");
					
					array2.forEach((o4) -> {
						modifiedJarList.add(parseBinaryChange((JSONObject) o4));
					});
				} catch (JSONException ex) {
					logger.debug(ex, ex);
					String errorMessage = "Missing 'modified_jars' attribute for " + path;
					logger.debug(errorMessage);
					throw new MetadataParseException(ex);
				}
				
				List<String> modifiedFilesList = new ArrayList<>();
				
				try {
					JSONArray array2 = cobj.getJSONArray("modified_files");
					
					array2.forEach((o2) -> {
						modifiedFilesList.add(o2.toString());
					});
				} catch (JSONException ex) {
					logger.debug(ex, ex);
					String errorMessage = "Missing 'modified_files' attribute for " + path;
					logger.debug(errorMessage);
					throw new MetadataParseException(ex);
				}
				
				List<String> removedFilesList = new ArrayList<>();
				
				try {
					JSONArray array2 = cobj.getJSONArray("removed_files");
					
					array2.forEach((o3) -> {
						removedFilesList.add(o3.toString());
					});
				} catch (JSONException ex) {
					logger.debug(ex, ex);
					String errorMessage = "Missing 'removed_files' attribute for " + path;
					logger.debug(errorMessage);
					throw new MetadataParseException(ex);
				}
				
				List<String> addedFilesList = new ArrayList<>();
				
				try {
					JSONArray array2 = cobj.getJSONArray("added_files");
					
					array2.forEach((o2) -> {
						addedFilesList.add(o2.toString());
					});
				} catch (JSONException ex) {
					logger.debug(ex, ex);
					String errorMessage = "Missing 'added_files' attribute for " + path;
					logger.debug(errorMessage);
					throw new MetadataParseException(ex);
				}
				
				list.add(new PatchInfo(path, changeType, modifiedJarList, 
						addedFilesList, modifiedFilesList, removedFilesList));
			}
        });
        
        map.put("lpkg_changes", list);
	}

    /**
     * parse(&lt;files/&gt;)
     */
	public static void putFileLists(Map<String, Object> map, JSONObject root) {
		// All three arrays are required; if a later one is missing, the JSONException leaves the
		// earlier lists already put into the map.
		JSONArray removedFilesArray = root.getJSONArray("removed_files");
		List<String> removedFilesList = new ArrayList<>();
		
		removedFilesArray.forEach((o) -> {
			removedFilesList.add(o.toString());
		});
		
		map.put("removed_files", removedFilesList);

		JSONArray modifiedFilesArray = root.getJSONArray("modified_files");
		List<String> modifiedFilesList = new ArrayList<>();
		
		modifiedFilesArray.forEach((o) -> {
			modifiedFilesList.add(o.toString());
		});
		
		map.put("modified_files", modifiedFilesList);

		JSONArray addedFilesArray = root.getJSONArray("added_files");
		List<String> addedFilesList = new ArrayList<>();
		
		addedFilesArray.forEach((o) -> {
			addedFilesList.add(o.toString());
		});
		
		map.put("added_files", addedFilesList);
    }

    /**
     * parse(&lt;patch/&gt;)
     */
	public static void putPatchInfo(Map<String, Object> map, JSONObject root) {
        // built-for, id, name, type, product and rank are required and throw JSONException when
        // missing. customer-ticket, requirements, component and version are optional and are only
        // logged at debug when absent.
        String builtFor = root.getString("built-for");
        map.put("patch.built-for", builtFor);
        
        String id = root.getString("id");
        map.put("patch.id", id);
        
        String name = root.getString("name");
        map.put("patch.name", name);
        
        String type = root.getString("type");
        map.put("patch.type", type);
        
		try {
	        String customerTicket = root.getString("customer-ticket");
	        map.put("patch.customerTicket", customerTicket);
	        
		} catch (JSONException ex) {
			logger.debug("No 'customer-ticket' attribute found");
		}

		try {
	        // Stored as whatever JSON value it holds, whether object, array or scalar, without
	        // conversion.
	        Object requirements = root.get("requirements");
	            
	        map.put("patch.requirements", requirements);
	        
		} catch (JSONException ex) {
			logger.debug("No 'requirements' attribute found");
		}

		try {
		    String component = root.getString("component");
		    map.put("patch.component", component);
		    
		} catch (JSONException ex) {
			logger.debug("No 'component' attribute found");
		}
	        
        String product = root.getString("product");
        map.put("patch.product", product);
        
		try {
            String version = root.getString("version");
            // version arrives as a string and is stored as an Integer, e.g. '3' becomes 3.
            Integer intVersion = Integer.parseInt(version);
            
            map.put("patch.version", intVersion);
    		
    	} catch (JSONException ex) {
    		logger.debug("No 'version' attribute found");
    	}
        
        String rank = root.getString("rank");
        map.put("patch.rank", rank);
	}
	
    /**
     * parse(&lt;patching-tool/&gt;)
     */
	public static void putToolInfo(Map<String, Object> map, JSONObject root) {
		// Both fields are required, and the version string is converted to Integer as for the
		// patch version, e.g. '25' gives 25.
		String version = root.getString("version");
        Integer intVersion = Integer.parseInt(version);
        
        map.put("patching-tool.version", intVersion);
        
        String incompatibleVersionMessage = root.getString("incompatible-version-message");
        map.put("patching-tool.incompatible-version-message", incompatibleVersionMessage);
	}
	
	/**
	 * One logger for the class, shared by the static helpers and the instance methods.
	 */
	private static Logger logger = LogManager.getLogger(MetadataParser.class);

}
