/*
 * Defines the message types and two channel bridges that carry calls between this Android host and
 * Flutter code. Each data class turns itself into a positional list with toList and rebuilds
 * itself from one with fromList, and enum fields travel as their integer index. HostApiCodec and
 * CrossBackCodec put a one-byte tag before each such list so StandardMessageCodec can rebuild the
 * right class on the other side. HostApi declares the calls the host implements, some replying
 * through a Result callback and some returning directly. CrossBackApi sends host-to-Flutter calls
 * and turns each reply into success or a FlutterError built with the helpers at the end.
 */
package com.selbeza.creator;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * Acts as a namespace with no instance state: every type below is a static nested member, and the
 * two static helpers at the end are shared by the channel code.
 */
public class Pigeon {
    /**
     * Platforms travel as index rather than name: toList writes index and fromList looks the
     * constant up with values()[i], so each constant's index must stay equal to its declaration
     * position; here they run 0 to 11 in order, so DOUYIN is written as 6 and values()[6] gives
     * DOUYIN back.
     */
    public enum SharePlatform {
        WECHAT(0),
        WECHAT_MOMENT(1),
        QQ(2),
        Q_ZONE(3),
        DISCORD(4),
        TWITTER(5),
        DOUYIN(6),
        BILIBILI(7),
        TIKTOK(8),
        YOUTUBE(9),
        INBOX(10),
        WEIBO(11);

        /**
         * Wire value for this platform; a value read back must fall in 0..11 or the values()
         * lookup throws ArrayIndexOutOfBoundsException.
         */
        final int index;

        SharePlatform(final int index) {
            this.index = index;
        }
    }

    /**
     * Same index scheme as SharePlatform, with 21 constants numbered 0 to 20 in declaration order;
     * FireEvent.fromList maps an incoming index through values(), so a new type must be appended
     * with the next index rather than inserted between existing ones.
     */
    public static enum FireType {
        FIRE_IMAGE(0),
        FIRE_REFRESH(1),
        FIRE_SCREENSHOT(2),
        FIRE_PLAY_HISTORY(3),
        FIRE_ERROR(4),
        FIRE_EDIT_GAME_HISTORY(5),
        FIRE_ERROR_PARTICULAR(6),
        FIRE_COCOS_READY(7),
        FIRE_PUBLISH_GAME(8),
        FIRE_SHARE_ROOM(9),
        FIRE_SHARE_GAME(10),
        FIRE_OPEN_PHOTO_ALBUM(11),
        FIRE_SCREEN_VIDEO(12),
        FIRE_EDIT_BGM(13),
        FIRE_BUG_REPORT(14),
        FIRE_CRASH(15),
        FIRE_AVATAR(16),
        FIRE_ANIMATION(17),
        FIRE_RESTORE_IMAGE(18),
        FIRE_RESTORE_AVATAR(19),
        FIRE_RESTORE_ANIMATION(20);

        /**
         * Integer sent in FireEvent's list in place of the constant.
         */
        final int index;

        FireType(final int index) {
            this.index = index;
        }
    }

    /** Generated class from Pigeon that represents data sent in messages. */
    public static final class StatusInfo {
        /**
         * With no getters, a StatusInfo's three values are read only by toList when it is sent.
         */
        private @Nullable Boolean enabled;

        public void setEnabled(@Nullable Boolean setterArg) {
            this.enabled = setterArg;
        }

        private @Nullable String message;

        public void setMessage(@Nullable String setterArg) {
            this.message = setterArg;
        }

        private @Nullable Long code;

        public void setCode(@Nullable Long setterArg) {
            this.code = setterArg;
        }

        /**
         * Position in this list is the wire format: fromList reads enabled at 0, message at 1 and
         * code at 2, so both methods must change together.
         */
        @NonNull
        ArrayList<Object> toList() {
            ArrayList<Object> toListResult = new ArrayList<>(3);
            toListResult.add(enabled);
            toListResult.add(message);
            toListResult.add(code);
            return toListResult;
        }

        /**
         * Needs a list of at least three elements; a shorter list throws
         * IndexOutOfBoundsException, and an element of the wrong type throws ClassCastException at
         * its cast.
         */
        static @NonNull StatusInfo fromList(@NonNull ArrayList<Object> list) {
            StatusInfo pigeonResult = new StatusInfo();
            pigeonResult.setEnabled((Boolean) list.get(0));
            pigeonResult.setMessage((String) list.get(1));
            // StandardMessageCodec decodes an integer that fits in 32 bits as Integer and a larger
            // one as Long, so both must be accepted here.
            Object code = list.get(2);
            // The conditional unboxes both branches to long, so a code of 7 arriving as Integer 7
            // is stored as Long 7, and null stays null.
            pigeonResult.setCode(
                    (code == null) ? null
                            : ((code instanceof Integer) ? (Integer) code : (Long) code));
            return pigeonResult;
        }
    }

    /** Generated class from Pigeon that represents data sent in messages. */
    public static final class ExtraInfo {
        /**
         * Unlike most classes here it has getters, so value and kind can be read after
         * ShareParams.getExtra returns it.
         */
        private @Nullable String value;

        public @Nullable String getValue() {
            return value;
        }

        public void setValue(@Nullable String setterArg) {
            this.value = setterArg;
        }

        private @Nullable String kind;

        public @Nullable String getKind() {
            return kind;
        }

        public void setKind(@Nullable String setterArg) {
            this.kind = setterArg;
        }

        @NonNull
        ArrayList<Object> toList() {
            // Two slots, value then kind, which is also the shape ShareParams embeds at its slot
            // 4.
            ArrayList<Object> toListResult = new ArrayList<>(2);
            toListResult.add(value);
            toListResult.add(kind);
            return toListResult;
        }

        /**
         * Expects value at index 0 and kind at index 1, the order toList writes.
         */
        static @NonNull ExtraInfo fromList(@NonNull ArrayList<Object> list) {
            ExtraInfo pigeonResult = new ExtraInfo();
            pigeonResult.setValue((String) list.get(0));
            pigeonResult.setKind((String) list.get(1));
            return pigeonResult;
        }
    }

    /** Generated class from Pigeon that represents data sent in messages. */
    public static final class GameInfo {
        private @Nullable Long id;

        public void setId(@Nullable Long setterArg) {
            this.id = setterArg;
        }

        private @Nullable String name;

        public void setName(@Nullable String setterArg) {
            this.name = setterArg;
        }

        private @Nullable String version;

        public void setVersion(@Nullable String setterArg) {
            this.version = setterArg;
        }

        private @Nullable String author;

        public void setAuthor(@Nullable String setterArg) {
            this.author = setterArg;
        }

        private @Nullable String description;

        public void setDescription(@Nullable String setterArg) {
            this.description = setterArg;
        }

        private @Nullable String icon;

        public void setIcon(@Nullable String setterArg) {
            this.icon = setterArg;
        }

        private @Nullable String cover;

        public void setCover(@Nullable String setterArg) {
            this.cover = setterArg;
        }

        /**
         * Seven slots in a fixed order that fromList reads by index; id is the only numeric slot.
         */
        @NonNull
        ArrayList<Object> toList() {
            ArrayList<Object> toListResult = new ArrayList<>(7);
            toListResult.add(id);
            toListResult.add(name);
            toListResult.add(version);
            toListResult.add(author);
            toListResult.add(description);
            toListResult.add(icon);
            toListResult.add(cover);
            return toListResult;
        }

        static @NonNull GameInfo fromList(@NonNull ArrayList<Object> list) {
            GameInfo pigeonResult = new GameInfo();
            // id gets the same Integer-or-Long handling as StatusInfo.code, so an id of
            // 5000000000, above the 32-bit range, arrives as Long and is kept as is, while 42
            // arrives as Integer and is widened to 42L.
            Object id = list.get(0);
            pigeonResult.setId(
                    (id == null) ? null
                            : ((id instanceof Integer) ? (Integer) id : (Long) id));
            pigeonResult.setName((String) list.get(1));
            pigeonResult.setVersion((String) list.get(2));
            pigeonResult.setAuthor((String) list.get(3));
            pigeonResult.setDescription((String) list.get(4));
            pigeonResult.setIcon((String) list.get(5));
            pigeonResult.setCover((String) list.get(6));
            return pigeonResult;
        }
    }

    /** Generated class from Pigeon that represents data sent in messages. */
    public static final class PlayRecord {
        private @Nullable Long id;

        public void setId(@Nullable Long setterArg) {
            this.id = setterArg;
        }

        private @Nullable String name;

        public void setName(@Nullable String setterArg) {
            this.name = setterArg;
        }

        @NonNull
        ArrayList<Object> toList() {
            // id at slot 0 and name at slot 1; fromList relies on this order.
            ArrayList<Object> toListResult = new ArrayList<>(2);
            toListResult.add(id);
            toListResult.add(name);
            return toListResult;
        }

        /**
         * Reads id at 0 with the Integer-or-Long widening and name at 1.
         */
        static @NonNull PlayRecord fromList(@NonNull ArrayList<Object> list) {
            PlayRecord pigeonResult = new PlayRecord();
            Object id = list.get(0);
            pigeonResult.setId(
                    (id == null) ? null
                            : ((id instanceof Integer) ? (Integer) id : (Long) id));
            pigeonResult.setName((String) list.get(1));
            return pigeonResult;
        }
    }

    /** Generated class from Pigeon that represents data sent in messages. */
    public static final class ShareDetails {
        private @Nullable String title;

        public void setTitle(@Nullable String setterArg) {
            this.title = setterArg;
        }

        private @Nullable String content;

        public void setContent(@Nullable String setterArg) {
            this.content = setterArg;
        }

        private @Nullable String link;

        public void setLink(@Nullable String setterArg) {
            this.link = setterArg;
        }

        private @Nullable String imagePath;

        public void setImagePath(@Nullable String setterArg) {
            this.imagePath = setterArg;
        }

        /**
         * Held as the enum here but sent as its index; see toList.
         */
        private @Nullable SharePlatform platform;

        public void setPlatform(@Nullable SharePlatform setterArg) {
            this.platform = setterArg;
        }

        private @Nullable String tag;

        public void setTag(@Nullable String setterArg) {
            this.tag = setterArg;
        }

        private @Nullable String extraData;

        public void setExtraData(@Nullable String setterArg) {
            this.extraData = setterArg;
        }

        private @Nullable String hashtag;

        public void setHashtag(@Nullable String setterArg) {
            this.hashtag = setterArg;
        }

        @NonNull
        ArrayList<Object> toList() {
            // Eight slots; the platform index sits at slot 4, followed by tag, extraData and
            // hashtag.
            ArrayList<Object> toListResult = new ArrayList<>(8);
            toListResult.add(title);
            toListResult.add(content);
            toListResult.add(link);
            toListResult.add(imagePath);
            // Platform is sent as its index, or null when unset, so the receiving side sees an
            // integer rather than an enum.
            toListResult.add((platform == null) ? null : platform.index);
            toListResult.add(tag);
            toListResult.add(extraData);
            toListResult.add(hashtag);
            return toListResult;
        }

        static @NonNull ShareDetails fromList(@NonNull ArrayList<Object> list) {
            ShareDetails pigeonResult = new ShareDetails();
            pigeonResult.setTitle((String) list.get(0));
            pigeonResult.setContent((String) list.get(1));
            pigeonResult.setLink((String) list.get(2));
            pigeonResult.setImagePath((String) list.get(3));
            Object platform = list.get(4);
            // The (int) cast checks the element is an Integer and unboxes it, so the index must
            // arrive as an Integer and lie in 0..11; for example 11 gives WEIBO.
            pigeonResult.setPlatform((platform == null) ? null : SharePlatform.values()[(int) platform]);
            pigeonResult.setTag((String) list.get(5));
            pigeonResult.setExtraData((String) list.get(6));
            pigeonResult.setHashtag((String) list.get(7));
            return pigeonResult;
        }
    }

    /** Generated class from Pigeon that represents data sent in messages. */
    public static final class ShareParams {
        private @Nullable String name;

        public @Nullable String getName() {
            return name;
        }

        public void setName(@Nullable String setterArg) {
            this.name = setterArg;
        }

        private @Nullable String label;

        public @Nullable String getLabel() {
            return label;
        }

        public void setLabel(@Nullable String setterArg) {
            this.label = setterArg;
        }

        private @Nullable String subtitle;

        public @Nullable String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(@Nullable String setterArg) {
            this.subtitle = setterArg;
        }

        private @Nullable String image;

        public @Nullable String getImage() {
            return image;
        }

        public void setImage(@Nullable String setterArg) {
            this.image = setterArg;
        }

        /**
         * Nested object carried inside this class's own list rather than as a separate tagged
         * value.
         */
        private @Nullable ExtraInfo extra;

        public @Nullable ExtraInfo getExtra() {
            return extra;
        }

        public void setExtra(@Nullable ExtraInfo setterArg) {
            this.extra = setterArg;
        }

        @NonNull
        ArrayList<Object> toList() {
            // Five slots, with the nested ExtraInfo last.
            ArrayList<Object> toListResult = new ArrayList<>(5);
            toListResult.add(name);
            toListResult.add(label);
            toListResult.add(subtitle);
            toListResult.add(image);
            // extra is placed as a plain list, not through the codec's tag 134, because an
            // ArrayList matches none of the codec's instanceof checks; the reader therefore sees
            // an untagged list at slot 4 and fromList must rebuild it.
            toListResult.add((extra == null) ? null : extra.toList());
            return toListResult;
        }

        static @NonNull ShareParams fromList(@NonNull ArrayList<Object> list) {
            ShareParams pigeonResult = new ShareParams();
            pigeonResult.setName((String) list.get(0));
            pigeonResult.setLabel((String) list.get(1));
            pigeonResult.setSubtitle((String) list.get(2));
            pigeonResult.setImage((String) list.get(3));
            Object extra = list.get(4);
            // Slot 4 holds either null or the two-element list ExtraInfo.toList wrote, which
            // ExtraInfo.fromList turns back into an object.
            pigeonResult.setExtra((extra == null) ? null : ExtraInfo.fromList((ArrayList<Object>) extra));
            return pigeonResult;
        }
    }

    /** Generated class from Pigeon that represents data sent in messages. */
    public static final class ShareMessage {
        private @Nullable String title;

        public void setTitle(@Nullable String setterArg) {
            this.title = setterArg;
        }

        private @Nullable String content;

        public void setContent(@Nullable String setterArg) {
            this.content = setterArg;
        }

        private @Nullable String link;

        public void setLink(@Nullable String setterArg) {
            this.link = setterArg;
        }

        private @Nullable String imagePath;

        public @Nullable String getImagePath() {
            return imagePath;
        }

        public void setImagePath(@Nullable String setterArg) {
            this.imagePath = setterArg;
        }

        private @Nullable SharePlatform platform;

        public void setPlatform(@Nullable SharePlatform setterArg) {
            this.platform = setterArg;
        }

        /**
         * Five slots: four strings and then the platform index, read back in the same order by
         * fromList.
         */
        @NonNull
        ArrayList<Object> toList() {
            ArrayList<Object> toListResult = new ArrayList<>(5);
            toListResult.add(title);
            toListResult.add(content);
            toListResult.add(link);
            toListResult.add(imagePath);
            toListResult.add((platform == null) ? null : platform.index);
            return toListResult;
        }

        static @NonNull ShareMessage fromList(@NonNull ArrayList<Object> list) {
            ShareMessage pigeonResult = new ShareMessage();
            pigeonResult.setTitle((String) list.get(0));
            pigeonResult.setContent((String) list.get(1));
            pigeonResult.setLink((String) list.get(2));
            pigeonResult.setImagePath((String) list.get(3));
            Object platform = list.get(4);
            // Same index lookup as ShareDetails, here at slot 4; an index outside 0..11 throws
            // ArrayIndexOutOfBoundsException.
            pigeonResult.setPlatform((platform == null) ? null : SharePlatform.values()[(int) platform]);
            return pigeonResult;
        }
    }

    /** Generated class from Pigeon that represents data sent in messages. */
    public static final class ShareContent {
        private @Nullable String title;

        public void setTitle(@Nullable String setterArg) {
            this.title = setterArg;
        }

        private @Nullable String content;

        public @Nullable String getContent() {
            return content;
        }

        public void setContent(@Nullable String setterArg) {
            this.content = setterArg;
        }

        private @Nullable SharePlatform platform;

        public @Nullable SharePlatform getPlatform() {
            return platform;
        }

        public void setPlatform(@Nullable SharePlatform setterArg) {
            this.platform = setterArg;
        }

        private @Nullable String path;

        public @Nullable String getPath() {
            return path;
        }

        public void setPath(@Nullable String setterArg) {
            this.path = setterArg;
        }

        @NonNull
        ArrayList<Object> toList() {
            // Four slots with the platform at slot 2, before path, unlike ShareMessage where it
            // comes last.
            ArrayList<Object> toListResult = new ArrayList<>(4);
            toListResult.add(title);
            toListResult.add(content);
            toListResult.add((platform == null) ? null : platform.index);
            toListResult.add(path);
            return toListResult;
        }

        static @NonNull ShareContent fromList(@NonNull ArrayList<Object> list) {
            ShareContent pigeonResult = new ShareContent();
            pigeonResult.setTitle((String) list.get(0));
            pigeonResult.setContent((String) list.get(1));
            Object platform = list.get(2);
            // Reads the platform from slot 2, matching toList; null stays null.
            pigeonResult.setPlatform((platform == null) ? null : SharePlatform.values()[(int) platform]);
            pigeonResult.setPath((String) list.get(3));
            return pigeonResult;
        }
    }

    /** Generated class from Pigeon that represents data sent in messages. */
    public static final class FireEvent {
        private @Nullable FireType type;

        public void setType(@Nullable FireType setterArg) {
            this.type = setterArg;
        }

        private @Nullable String payload;

        public void setPayload(@Nullable String setterArg) {
            this.payload = setterArg;
        }

        @NonNull
        ArrayList<Object> toList() {
            // Two slots: the type index first, then the payload.
            ArrayList<Object> toListResult = new ArrayList<>(2);
            // Type is sent as its index, or null when unset.
            toListResult.add((type == null) ? null : type.index);
            toListResult.add(payload);
            return toListResult;
        }

        static @NonNull FireEvent fromList(@NonNull ArrayList<Object> list) {
            FireEvent pigeonResult = new FireEvent();
            Object type = list.get(0);
            // Maps the index through FireType.values(), so 7 yields FIRE_COCOS_READY; an index
            // outside 0..20 throws ArrayIndexOutOfBoundsException.
            pigeonResult.setType((type == null) ? null : FireType.values()[(int) type]);
            pigeonResult.setPayload((String) list.get(1));
            return pigeonResult;
        }
    }

    /** Generated class from Pigeon that represents data sent in messages. */
    public static final class FlagSet {
        private @Nullable Boolean enabled;

        public void setEnabled(@Nullable Boolean setterArg) {
            this.enabled = setterArg;
        }

        private @Nullable Boolean visible;

        public @Nullable Boolean getVisible() {
            return visible;
        }

        public void setVisible(@Nullable Boolean setterArg) {
            this.visible = setterArg;
        }

        private @Nullable Boolean locked;

        public @Nullable Boolean getLocked() {
            return locked;
        }

        public void setLocked(@Nullable Boolean setterArg) {
            this.locked = setterArg;
        }

        @NonNull
        ArrayList<Object> toList() {
            // Three Boolean slots in the order enabled, visible, locked.
            ArrayList<Object> toListResult = new ArrayList<>(3);
            toListResult.add(enabled);
            toListResult.add(visible);
            toListResult.add(locked);
            return toListResult;
        }

        /**
         * Each slot may be null, which the Boolean casts pass through unchanged.
         */
        static @NonNull FlagSet fromList(@NonNull ArrayList<Object> list) {
            FlagSet pigeonResult = new FlagSet();
            pigeonResult.setEnabled((Boolean) list.get(0));
            pigeonResult.setVisible((Boolean) list.get(1));
            pigeonResult.setLocked((Boolean) list.get(2));
            return pigeonResult;
        }
    }

    /** Generated class from Pigeon that represents data sent in messages. */
    public static final class IdPair {
        private @Nullable Long first;

        public void setFirst(@Nullable Long setterArg) {
            this.first = setterArg;
        }

        private @Nullable Long second;

        public void setSecond(@Nullable Long setterArg) {
            this.second = setterArg;
        }

        @NonNull
        ArrayList<Object> toList() {
            // Two numeric slots, first then second.
            ArrayList<Object> toListResult = new ArrayList<>(2);
            toListResult.add(first);
            toListResult.add(second);
            return toListResult;
        }

        /**
         * Both slots get the Integer-or-Long widening independently, so first may arrive as
         * Integer and second as Long in the same list and both end up as Long.
         */
        static @NonNull IdPair fromList(@NonNull ArrayList<Object> list) {
            IdPair pigeonResult = new IdPair();
            Object first = list.get(0);
            pigeonResult.setFirst(
                    (first == null) ? null
                            : ((first instanceof Integer) ? (Integer) first : (Long) first));
            Object second = list.get(1);
            pigeonResult.setSecond(
                    (second == null) ? null
                            : ((second instanceof Integer) ? (Integer) second : (Long) second));
            return pigeonResult;
        }
    }
    public enum LoginProvider {
        GOOGLE(0),
        FACEBOOK(1),
        TIKTOK(2),
        APPLE(3);
        /**
         * Runs 0 to 3 in declaration order, the same index convention as the other enums here.
         */
        final int index;

        LoginProvider(final int index) {
            this.index = index;
        }
    }

    /** Asynchronous error handling return type for non-nullable API method returns. */
    public interface Result<T> {
        /** Success case callback method for handling returns. */
        void success(@NonNull T result);

        /** Failure case callback method for handling errors. */
        void error(@NonNull Throwable error);
    }

    /** The codec used by HostApi. */
    static class HostApiCodec extends StandardMessageCodec {
        /**
         * Single shared instance; the private constructor below prevents others, and the codec
         * keeps no state of its own.
         */
        public static final HostApiCodec INSTANCE = new HostApiCodec();

        private HostApiCodec() {}

        @Override
        protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
            // Tags 128 through 138 cover the eleven message classes; they start at 128, above the
            // tags StandardMessageCodec uses for its built-in types.
            switch (type) {
                case (byte) 128:
                    // Each case must name the same class that writeValue writes with this tag.
                    // Otherwise a value comes back as a different type, or its cast in fromList fails.
                    return StatusInfo.fromList((ArrayList<Object>) readValue(buffer));

                // readValue(buffer) reads the next type byte and calls back into this override, so
                // the list after the tag is decoded with any nested tagged values inside it
                // rebuilt as well.
                case (byte) 129:
                    return IdPair.fromList((ArrayList<Object>) readValue(buffer));

                case (byte) 130:
                    return ShareMessage.fromList((ArrayList<Object>) readValue(buffer));

                case (byte) 131:
                    return FireEvent.fromList((ArrayList<Object>) readValue(buffer));

                case (byte) 132:
                    return ShareParams.fromList((ArrayList<Object>) readValue(buffer));

                case (byte) 133:
                    return FlagSet.fromList((ArrayList<Object>) readValue(buffer));

                case (byte) 134:
                    return ExtraInfo.fromList((ArrayList<Object>) readValue(buffer));

                case (byte) 135:
                    return PlayRecord.fromList((ArrayList<Object>) readValue(buffer));

                case (byte) 136:
                    return ShareDetails.fromList((ArrayList<Object>) readValue(buffer));

                case (byte) 137:
                    return GameInfo.fromList((ArrayList<Object>) readValue(buffer));

                case (byte) 138:
                    return ShareContent.fromList((ArrayList<Object>) readValue(buffer));

                // Every other tag goes to StandardMessageCodec, which decodes its built-in types.
                default:
                    return super.readValueOfType(type, buffer);
            }
        }

        @Override
        protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
            // Each class writes its tag byte, then its list form. stream.write keeps only the low
            // 8 bits, so write(128) emits the same byte that (byte) 128 matches in readValueOfType.
            if (value instanceof StatusInfo) {
                stream.write(128);
                // The list passed back into writeValue is not one of these classes, so it falls
                // through to super.writeValue.
                writeValue(stream, ((StatusInfo) value).toList());
            } else if (value instanceof IdPair) {
                // The eleven classes are final and unrelated, so at most one instanceof test can
                // match and the order of these branches does not change the result.
                stream.write(129);
                writeValue(stream, ((IdPair) value).toList());
            } else if (value instanceof ShareMessage) {
                stream.write(130);
                writeValue(stream, ((ShareMessage) value).toList());
            } else if (value instanceof FireEvent) {
                stream.write(131);
                writeValue(stream, ((FireEvent) value).toList());
            } else if (value instanceof ShareParams) {
                stream.write(132);
                writeValue(stream, ((ShareParams) value).toList());
            } else if (value instanceof FlagSet) {
                stream.write(133);
                writeValue(stream, ((FlagSet) value).toList());
            } else if (value instanceof ExtraInfo) {
                stream.write(134);
                writeValue(stream, ((ExtraInfo) value).toList());
            } else if (value instanceof PlayRecord) {
                stream.write(135);
                writeValue(stream, ((PlayRecord) value).toList());
            } else if (value instanceof ShareDetails) {
                stream.write(136);
                writeValue(stream, ((ShareDetails) value).toList());
            } else if (value instanceof GameInfo) {
                stream.write(137);
                writeValue(stream, ((GameInfo) value).toList());
            } else if (value instanceof ShareContent) {
                stream.write(138);
                writeValue(stream, ((ShareContent) value).toList());
            } else {
                // StandardMessageCodec writes strings, numbers, booleans, lists, maps and null;
                // for a list or map it calls writeValue on each element, which lands back in this
                // override, so a message object nested in an argument list still gets its tag.
                super.writeValue(stream, value);
            }
        }
    }

    /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
    public interface HostApi {

        /**
         * Methods taking a Result answer later through its success or error callback, methods
         * returning String answer synchronously, and void methods without a Result have no reply
         * value.
         */
        void getAccountBindedPhone(@NonNull Result<String> result);

        void thirdLogin(@NonNull Long code, @NonNull Result<GameInfo> result);

        void showGame(@NonNull FlagSet flags);

        void getDeviceSize(@NonNull Result<IdPair> result);

        void eventToCocos(@NonNull String cmd, @NonNull String extra);

        void qqLogin(@NonNull Result<PlayRecord> result);

        void autoLogin(@NonNull Result<PlayRecord> result);

        void getUserInfo(@NonNull Result<PlayRecord> result);

        void replaceSmsBinding(@NonNull String smscode, @NonNull String phonenumber, @NonNull Result<PlayRecord> result);

        void appleLogin(@NonNull Result<PlayRecord> result);

        void wechatLogin(@NonNull Result<PlayRecord> result);

        void smsVerifyRebind(@NonNull String smscode, @NonNull String token, @NonNull Result<PlayRecord> result);

        void smsBind(@NonNull String phonenumber, @NonNull String smscode, @NonNull Result<PlayRecord> result);

        void sendSmsCode(@NonNull String phonenumber, @NonNull Result<PlayRecord> result);

        void checkBindedPhoneNumber(@NonNull String phonenumber, @NonNull Result<PlayRecord> result);

        void smsLogin(@NonNull String phonenumber, @NonNull String smscode, @NonNull Result<PlayRecord> result);

        void onOpenPhotoAlbumResult(@NonNull String callbackId, @NonNull String data, @NonNull Long code, @NonNull Result<Void> result);

        void visitorLogin(@NonNull Result<PlayRecord> result);

        void onThemeModeChanged(@NonNull String mode, @NonNull String arg1);

        void sendSmsVerifyRebingCode(@NonNull String token, @NonNull Result<PlayRecord> result);

        void sendSmsRebindCode(@NonNull String phonenumber, @NonNull Result<PlayRecord> result);

        void setAdsAccount(@NonNull String account);

        void deferBottomEdge(@NonNull Boolean shouldDefer);

        void hideGame();

        void restartApplication();

        void hasQQInstalled(@NonNull Result<Boolean> result);

        void hasWechatInstalled(@NonNull Result<Boolean> result);

        void logout(@NonNull Result<Boolean> result);

        void exitApp();

        void preloadRewardAds(@NonNull String placement, @NonNull Result<Boolean> result);

        void shareVideoTo(@NonNull ShareContent shareContent, @NonNull Result<Boolean> result);

        void shareTo(@NonNull ShareDetails details, @NonNull Result<Boolean> result);

        void startup(@NonNull Boolean isProd, @NonNull Result<Void> result);

        /**
         * Returns its value directly rather than through a Result, so an implementation must have
         * the answer ready before returning.
         */
        @NonNull String readShareMemory(@NonNull String key);

        void showNativeNotification(@NonNull ShareParams params);

        void smsRebind(@NonNull String phonenumber, @NonNull String smscode, @NonNull String token, @NonNull Result<PlayRecord> result);

        void onEditBGMResult(@NonNull String callbackId, @NonNull String data, @NonNull Long code, @NonNull String taskId, @NonNull String tmpPath, @NonNull Result<Void> result);

        void writeSharedMemory(@NonNull String key, @NonNull String value);

        void forwardMessage(@NonNull String cmd, @NonNull String bonTxt);

        void shareImageTo(@NonNull ShareMessage message, @NonNull Result<Boolean> result);

        @NonNull String xxteaEncode(@NonNull String data);

        @NonNull String getClientParam(@NonNull String key);

        @NonNull String getCococsLibPath();

        void getDeviceUniqueID(@NonNull Result<String> result);

        void showRewardAds(@NonNull String placement, @NonNull Result<StatusInfo> result);

        void trackEvent(@NonNull String name, @NonNull Map<String, Object> info);

        void trackPurchase(@NonNull Map<String, Object> purchase);

        /**
         * platform is a Long rather than a SharePlatform, so mapping it to a constant, if needed,
         * is left to the implementation.
         */
        void onShareResult(@NonNull Long platform, @NonNull Boolean isSuccess, @NonNull String callbackId);

        void trackRegister(@NonNull String account);

        void setTrackAccount(@NonNull String account);

        void hasAppInstalled(@NonNull String packagename, @NonNull Result<Boolean> result);

        @NonNull String xxteaDecode(@NonNull String data);
    }

    /**
     * Sends calls from the host to Flutter; each method builds a channel by name on the stored
     * messenger, sends its arguments, and routes the reply through the matching handle method to
     * handleChannelReply.
     */
    public static class CrossBackApi {

        /** The codec used by CrossBackApi. */
        static @NonNull MessageCodec<Object> getCodec() {
            // Returns the single CrossBackCodec instance, so every channel built below shares one
            // codec.
            return CrossBackCodec.INSTANCE;
        }
        /**
         * The only state this class holds; every call goes out through this messenger.
         */
        private final @NonNull BinaryMessenger binaryMessenger;
        public CrossBackApi(@NonNull BinaryMessenger argBinaryMessenger) {
            this.binaryMessenger = argBinaryMessenger;
        }

        // A list reply with more than one element carries code, message and details of an error.
        private static void handleChannelReply(@NonNull Result<Void> result, Object channelReply, @NonNull String channelName) {
            // A reply that is not a list, null included, is treated as a failure to reach the
            // channel and becomes the error built by createChannelError.
            if (channelReply instanceof List) {
                List<Object> listReply = (List<Object>) channelReply;
                if (listReply.size() > 1) {
                    // The three elements follow the order wrapError writes: code, message,
                    // details.
                    result.error(new FlutterError(
                            (String) listReply.get(0), (String) listReply.get(1), (String) listReply.get(2)));
                } else {
                    // A list of zero or one element counts as success; any value in it is dropped
                    // because these calls return Void.
                    result.success(null);
                }
            } else {
                result.error(createChannelError(channelName));
            }
        }

        /**
         * Each of these wrappers only fixes the channel name used in the error message, so the
         * name must match the one its send method uses for a failure to name the right channel.
         */
        private static void handleFireEventReply(@NonNull Result<Void> result, Object channelReply) {
            handleChannelReply(result, channelReply, "dev.flutter.pigeon.cysj_app.CrossBackApi.fireEvent");
        }

        private static void handleOnAppPauseReply(@NonNull Result<Void> result, Object channelReply) {
            handleChannelReply(result, channelReply, "dev.flutter.pigeon.cysj_app.CrossBackApi.onAppPause");
        }

        private static void handleOnAppResumeReply(@NonNull Result<Void> result, Object channelReply) {
            handleChannelReply(result, channelReply, "dev.flutter.pigeon.cysj_app.CrossBackApi.onAppResume");
        }

        private static void handleOnCocosEndReply(@NonNull Result<Void> result, Object channelReply) {
            handleChannelReply(result, channelReply, "dev.flutter.pigeon.cysj_app.CrossBackApi.onCocosEnd");
        }

        private static void handleOnFlutterViewResetReply(@NonNull Result<Void> result, Object channelReply) {
            handleChannelReply(result, channelReply, "dev.flutter.pigeon.cysj_app.CrossBackApi.onFlutterViewReset");
        }

        private static void handleOnGamePauseReply(@NonNull Result<Void> result, Object channelReply) {
            handleChannelReply(result, channelReply, "dev.flutter.pigeon.cysj_app.CrossBackApi.onGamePause");
        }

        private static void handleOnGameResumeReply(@NonNull Result<Void> result, Object channelReply) {
            handleChannelReply(result, channelReply, "dev.flutter.pigeon.cysj_app.CrossBackApi.onGameResume");
        }

        private static void handlePushNamedReply(@NonNull Result<Void> result, Object channelReply) {
            handleChannelReply(result, channelReply, "dev.flutter.pigeon.cysj_app.CrossBackApi.pushNamed");
        }

        /**
         * Sends the event as the single element of a one-item list; the codec tags the FireEvent
         * inside that list with 128.
         */
        public void fireEvent(@NonNull FireEvent eventArg, @NonNull Result<Void> result) {
            final String channelName = "dev.flutter.pigeon.cysj_app.CrossBackApi.fireEvent";
            // A new BasicMessageChannel is built on every call; nothing is cached between calls.
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
            // The reply arrives later on the callback, and handleChannelReply calls exactly one of
            // success or error on result for it.
            channel.send(
                    new ArrayList<Object>(Collections.singletonList(eventArg)),
                    channelReply -> handleFireEventReply(result, channelReply));
        }

        public void pushNamed(@NonNull String routeArg, @Nullable String argvArg, @NonNull Result<Void> result) {
            final String channelName = "dev.flutter.pigeon.cysj_app.CrossBackApi.pushNamed";
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
            // argvArg may be null; Arrays.asList keeps the null, so the list always has two slots
            // with the route first.
            channel.send(
                    new ArrayList<Object>(Arrays.asList(routeArg, argvArg)),
                    channelReply -> handlePushNamedReply(result, channelReply));
        }

        public void onAppPause(@NonNull Result<Void> result) {
            final String channelName = "dev.flutter.pigeon.cysj_app.CrossBackApi.onAppPause";
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
            // With no arguments the message sent is null rather than an empty list.
            channel.send(
                    null,
                    channelReply -> handleOnAppPauseReply(result, channelReply));
        }

        public void onAppResume(@NonNull Result<Void> result) {
            final String channelName = "dev.flutter.pigeon.cysj_app.CrossBackApi.onAppResume";
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
            channel.send(
                    null,
                    channelReply -> handleOnAppResumeReply(result, channelReply));
        }

        public void onGameResume(@NonNull Result<Void> result) {
            final String channelName = "dev.flutter.pigeon.cysj_app.CrossBackApi.onGameResume";
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
            channel.send(
                    null,
                    channelReply -> handleOnGameResumeReply(result, channelReply));
        }

        public void onGamePause(@NonNull Result<Void> result) {
            final String channelName = "dev.flutter.pigeon.cysj_app.CrossBackApi.onGamePause";
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
            channel.send(
                    null,
                    channelReply -> handleOnGamePauseReply(result, channelReply));
        }

        public void onCocosEnd(@NonNull Result<Void> result) {
            final String channelName = "dev.flutter.pigeon.cysj_app.CrossBackApi.onCocosEnd";
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
            channel.send(
                    null,
                    channelReply -> handleOnCocosEndReply(result, channelReply));
        }

        public void onFlutterViewReset(@NonNull Result<Void> result) {
            final String channelName = "dev.flutter.pigeon.cysj_app.CrossBackApi.onFlutterViewReset";
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
            channel.send(
                    null,
                    channelReply -> handleOnFlutterViewResetReply(result, channelReply));
        }

        /** The codec used by CrossBackApi. */
        private static class CrossBackCodec extends StandardMessageCodec {
            /**
             * Separate codec for this channel: tag 128 means FireEvent here, while in HostApiCodec
             * the same tag means StatusInfo, so a value must be read with the codec that wrote it.
             */
            public static final CrossBackCodec INSTANCE = new CrossBackCodec();
            @Override
            protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
                switch (type) {
                    case (byte) 128:
                        return FireEvent.fromList((ArrayList<Object>) readValue(buffer));

                    // Every tag other than 128 goes to StandardMessageCodec, since this codec
                    // knows only FireEvent.
                    default:
                        return super.readValueOfType(type, buffer);
                }
            }

            @Override
            protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
                // The instanceof check and the case in readValueOfType must stay paired on 128 for
                // FireEvent to round-trip.
                if (value instanceof FireEvent) {
                    stream.write(128);
                    writeValue(stream, ((FireEvent) value).toList());
                } else {
                    super.writeValue(stream, value);
                }
            }
        }
    }

    /**
     * Unchecked error carrying a code and details next to its message; handleChannelReply builds
     * one from a reply list and wrapError flattens one back into a list.
     */
    public static class FlutterError extends RuntimeException {

        /** The error code. */
        public final String code;

        /** The error details. Must be a datatype supported by the api codec. */
        public final Object details;

        /**
         * message goes to RuntimeException, so getMessage returns it; code and details are kept in
         * the public final fields.
         */
        public FlutterError(@NonNull String code, @Nullable String message, @Nullable Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    /**
     * Produces the three-slot error list of code, message and details, the same order
     * handleChannelReply reads from a failed reply.
     */
    @NonNull
        protected static ArrayList<Object> wrapError(@NonNull Throwable exception) {
            ArrayList<Object> errorList = new ArrayList<>(3);
            // A FlutterError keeps its own code, message and details in that order.
            if (exception instanceof FlutterError) {
                FlutterError error = (FlutterError) exception;
                errorList.add(error.code);
                errorList.add(error.getMessage());
                errorList.add(error.details);
            } else {
                // Other exceptions fill the same three slots: for an IllegalStateException with
                // message boom, slot 0 is java.lang.IllegalStateException: boom, slot 1 is
                // IllegalStateException and slot 2 starts with Cause: null.
                errorList.add(exception.toString());
                errorList.add(exception.getClass().getSimpleName());
                // String concatenation turns a null cause into the text null, and
                // Log.getStackTraceString appends the full trace.
                errorList.add(
                        "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
            }
            return errorList;
        }

    @NonNull
        protected static FlutterError createChannelError(@NonNull String channelName) {
            // Used for a reply that is not a list; the fixed code channel-error and the channel
            // name in the message set this failure apart from errors a handler reports in a reply
            // list.
            return new FlutterError(
                    "channel-error", "Unable to establish connection on channel: " + channelName + ".", "");
        }
}
