/*
 * Parses an XML stream in one forward pass with an XmlPullParser and collects what it finds into a
 * ManifestData that the caller gets back. Only start tags are acted on: each known tag name either
 * records a new entry or adds to the entry opened before it. Two local variables carry state
 * between tags. currentActivity holds the latest component-like entry and currentIntentFilter
 * holds the latest filter. End tags never clear them, so child tags attach to whatever was opened
 * last.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stateless holder for the static parse method; it keeps no fields, so concurrent calls share
 * nothing.
 */
public class ManifestParser2 {
    /**
     * Reads the given XML stream into a {@link ManifestData}. Parse errors are logged and the data read so far
     * is returned; the stream is always closed.
     */
    public static ManifestData parse(Context context, InputStream inputStream) {
        // A null stream yields null rather than an empty ManifestData, so callers must handle
        // both. The finally block is never reached here, so nothing is closed.
        if (inputStream == null) {
            return null;
        }
        ManifestData manifestData = new ManifestData();
        ComponentEntry currentActivity = null;
        IntentFilter currentIntentFilter = null;
        try {
            try {
                XmlPullParser newPullParser = Xml.newPullParser();
                newPullParser.setInput(inputStream, ByteStringDecoder.decode(new byte[]{}, 59));
                // 1 = END_DOCUMENT
                for (int eventType = newPullParser.getEventType(); eventType != 1; eventType = newPullParser.next()) {
                    // The name is read for every event and may be null for non-tag events. Each
                    // comparison calls equals on the decoded constant, so a null name never
                    // throws.
                    String name = newPullParser.getName();
                    // 2 = START_TAG
                    if (eventType == 2) {
                        if (ByteStringDecoder.decode(new byte[]{}, 10).equals(name)) {
                            String attributeValue = newPullParser.getAttributeValue(null, ByteStringDecoder.decode(new byte[]{}, 11));
                            if (!TextUtils.isEmpty(attributeValue)) {
                                // Every occurrence of a decoded token in the name is replaced by
                                // this app's package name. A name written relative to that token
                                // therefore resolves to this package.
                                attributeValue = attributeValue.replace(ByteStringDecoder.decode(new byte[]{}, 129), context.getPackageName());
                            }
                            ActivityEntry activityEntry = new ActivityEntry(attributeValue);
                            currentActivity = activityEntry;
                            // When stringToBoolean yields false, the entry goes only to the hidden
                            // list and no theme is resolved. Otherwise it is listed as a normal
                            // activity and its theme is looked up.
                            if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, ByteXorDecoder.decode(new byte[]{}, 138)), true)) {
                                manifestData.addHiddenActivity(activityEntry);
                            } else {
                                manifestData.addActivity(activityEntry);
                                // The theme stays 0 when the attribute is missing or nothing
                                // remains after trimming.
                                int i = 0;
                                String attributeValue2 = newPullParser.getAttributeValue(null, ByteStringDecoder.decode(new byte[]{}, 32));
                                // Only the text after the last decoded separator is kept. Without
                                // a separator, lastIndexOf gives -1, so the +1 keeps the whole
                                // string. A value ending in the separator leaves an empty name,
                                // and the theme stays 0.
                                if (!TextUtils.isEmpty(attributeValue2) && !TextUtils.isEmpty(attributeValue2 = attributeValue2.substring(attributeValue2.lastIndexOf(ByteStringDecoder.decode(new byte[]{}, 201)) + 1, attributeValue2.length()))) {
                                    // getIdentifier returns 0 when no such resource exists, so an
                                    // unknown name also ends as theme 0.
                                    i = context.getResources().getIdentifier(attributeValue2, ByteXorDecoder.decode(new byte[]{}, 56), ByteStringDecoder.decode(new byte[]{}, 8));
                                }
                                activityEntry.setTheme(i);
                            }
                        } else if (ByteXorDecoder.decode(new byte[]{}, 202).equals(name)) {
                            String attributeValue = newPullParser.getAttributeValue(null, ByteStringDecoder.decode(new byte[]{}, 254));
                            // This ActivityEntry keeps its name as written, with no package
                            // substitution. It is stored only when the flag is false, but it still
                            // becomes currentActivity, so later filters attach to it.
                            ActivityEntry activityEntry = new ActivityEntry(attributeValue);
                            currentActivity = activityEntry;
                            if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, ByteStringDecoder.decode(new byte[]{}, 76)), true)) {
                                manifestData.addDisabledActivity(activityEntry);
                            }
                        } else if (ByteStringDecoder.decode(new byte[]{}, 112).equals(name)) {
                            String attributeValue3 = newPullParser.getAttributeValue(null, ByteStringDecoder.decode(new byte[]{}, 78));
                            // A plain ComponentEntry is not an ActivityEntry, so filters that
                            // follow it are built but not attached to anything.
                            currentActivity = new ComponentEntry(attributeValue3);
                            if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, ByteStringDecoder.decode(new byte[]{}, 238)), true)) {
                                manifestData.addService(currentActivity);
                            }
                        } else if (ByteXorDecoder.decode(new byte[]{}, 8).equals(name)) {
                            IntentFilter intentFilter = new IntentFilter();
                            currentIntentFilter = intentFilter;
                            // A filter is attached only under an ActivityEntry. Either way it
                            // becomes currentIntentFilter for the child tags that follow.
                            if (currentActivity instanceof ActivityEntry) {
                                ((ActivityEntry) currentActivity).addIntentFilter(intentFilter);
                            }
                        } else if (ByteStringDecoder.decode(new byte[]{}, 250).equals(name)) {
                            currentIntentFilter.addAction(newPullParser.getAttributeValue(null, ByteXorDecoder.decode(new byte[]{}, 230)));
                        } else if (ByteStringDecoder.decode(new byte[]{}, 176).equals(name)) {
                            currentIntentFilter.addCategory(newPullParser.getAttributeValue(null, ByteStringDecoder.decode(new byte[]{}, 165)));
                        } else if (ByteStringDecoder.decode(new byte[]{}, 239).equals(name)) {
                            String attributeValue4 = newPullParser.getAttributeValue(null, ByteXorDecoder.decode(new byte[]{}, 46));
                            if (!TextUtils.isEmpty(attributeValue4)) {
                                // The scheme gets the same package-name substitution as activity
                                // names, using a separate decoded token.
                                currentIntentFilter.addDataScheme(attributeValue4.replace(ByteStringDecoder.decode(new byte[]{}, 21), context.getPackageName()));
                            }
                            String attributeValue5 = newPullParser.getAttributeValue(null, ByteStringDecoder.decode(new byte[]{}, 3));
                            if (!TextUtils.isEmpty(attributeValue5)) {
                                // Passing null as the port registers the authority without a port.
                                currentIntentFilter.addDataAuthority(attributeValue5, null);
                            }
                            String attributeValue6 = newPullParser.getAttributeValue(null, ByteStringDecoder.decode(new byte[]{}, 29));
                            if (!TextUtils.isEmpty(attributeValue6)) {
                                // Type 0 is PatternMatcher.PATTERN_LITERAL, so the path must match
                                // exactly.
                                currentIntentFilter.addDataPath(attributeValue6, 0);
                            }
                        } else if (ByteStringDecoder.decode(new byte[]{}, 79).equals(name)) {
                            String attributeValue = newPullParser.getAttributeValue(null, ByteXorDecoder.decode(new byte[]{}, 10));
                            currentActivity = new ComponentEntry(attributeValue);
                            // Unlike the other components, this entry is added with no flag check.
                            manifestData.addComponent(currentActivity);
                        } else if (ByteXorDecoder.decode(new byte[]{}, 150).equals(name)) {
                            String attributeValue7 = newPullParser.getAttributeValue(null, ByteXorDecoder.decode(new byte[]{}, 93));
                            String attributeValue8 = newPullParser.getAttributeValue(null, ByteStringDecoder.decode(new byte[]{}, 240));
                            // For one specific name, the value from the XML is discarded and a
                            // fixed decoded value is stored instead.
                            if (ByteStringDecoder.decode(new byte[]{}, 132).equals(attributeValue7)) {
                                attributeValue8 = ByteStringDecoder.decode(new byte[]{}, 100);
                            }
                            MetaDataInfo metaDataInfo = new MetaDataInfo(attributeValue7, attributeValue8);
                            // Making metadata the current entry means a following filter tag is
                            // not attached, because MetaDataInfo is not an ActivityEntry.
                            currentActivity = metaDataInfo;
                            manifestData.addMetaData(metaDataInfo);
                        } else if (ByteStringDecoder.decode(new byte[]{}, 22).equals(name)) {
                            // Permissions, libraries and features each follow the same rule: the
                            // value is recorded only when its flag attribute evaluates to false.
                            if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, ByteStringDecoder.decode(new byte[]{}, 244)), true)) {
                                manifestData.addPermission(newPullParser.getAttributeValue(null, ByteXorDecoder.decode(new byte[]{}, 126)));
                            }
                        } else if (ByteStringDecoder.decode(new byte[]{}, 141).equals(name)) {
                            if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, ByteStringDecoder.decode(new byte[]{}, 191)), true)) {
                                manifestData.addLibrary(newPullParser.getAttributeValue(null, ByteXorDecoder.decode(new byte[]{}, 146)));
                            }
                        } else if (ByteXorDecoder.decode(new byte[]{}, 2).equals(name)
                                && !Helpers.stringToBoolean(newPullParser.getAttributeValue(null, ByteXorDecoder.decode(new byte[]{}, 90)), true)) {
                            manifestData.addFeature(newPullParser.getAttributeValue(null, ByteXorDecoder.decode(new byte[]{}, 33)));
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop. The error is logged, and the entries collected up
                // to that point are still returned.
                LOG.d(ByteXorDecoder.decode(new byte[]{}, 155), ByteStringDecoder.decode(new byte[]{}, 222), e);
            }
            return manifestData;
        } finally {
            try {
                // Close runs after the return value is chosen. A failure to close is swallowed and
                // does not change the result.
                inputStream.close();
            } catch (IOException unused) {
            }
        }
    }

}
