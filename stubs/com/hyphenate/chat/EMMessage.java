// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessage: one chat message of the in-memory chat
// stand-in (type, direction, sender, recipient, body and string/boolean attributes). Parcelable, as
// the app hands it to other screens in an Intent.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage implements Parcelable {

    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD}

    public enum Direct {SEND, RECEIVE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    /**
     * The SDK's Status also has INPROGRESS, for a message that is still being sent. This stub has
     * no such state, so a message here only goes from CREATE to SUCCESS or FAIL.
     */
    public enum Status {CREATE, SUCCESS, FAIL}

    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());

    private String msgId;
    private Type type;
    private Direct direct = Direct.SEND;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private String from;
    private String to;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();

    private EMMessage(Type type) {
        this.type = type;
        this.msgId = Long.toString(SEQ.incrementAndGet());
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(to);
        return message;
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int duration, String to) {
        EMMessage message = new EMMessage(Type.VIDEO);
        message.addBody(new EMVideoMessageBody(videoPath, thumbPath, duration));
        message.setTo(to);
        return message;
    }

    public static EMMessage createFileSendMessage(String filePath, String to) {
        EMMessage message = new EMMessage(Type.FILE);
        message.addBody(new EMFileMessageBody(filePath));
        message.setTo(to);
        return message;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    void setDirection(Direct direct) {
        this.direct = direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The conversation the message belongs to: the other user of a single chat, else the group or room. */
    public String conversationId() {
        return chatType == ChatType.Chat && direct == Direct.RECEIVE ? from : to;
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(type.name());
        dest.writeString(direct.name());
        dest.writeString(chatType.name());
        dest.writeString(status.name());
        dest.writeString(from);
        dest.writeString(to);
        dest.writeMap(attributes);
        if (body instanceof EMTextMessageBody) {
            dest.writeInt(1);
            dest.writeString(((EMTextMessageBody) body).getMessage());
        } else if (body instanceof EMCmdMessageBody) {
            dest.writeInt(2);
            dest.writeString(((EMCmdMessageBody) body).action());
        } else if (body instanceof EMVideoMessageBody) {
            EMVideoMessageBody video = (EMVideoMessageBody) body;
            dest.writeInt(3);
            dest.writeString(video.getLocalUrl());
            dest.writeString(video.getLocalThumb());
            dest.writeInt(video.getDuration());
        } else if (body instanceof EMFileMessageBody) {
            dest.writeInt(4);
            dest.writeString(((EMFileMessageBody) body).getLocalUrl());
        } else {
            dest.writeInt(0);
        }
    }

    private EMMessage(Parcel in) {
        msgId = in.readString();
        type = Type.valueOf(in.readString());
        direct = Direct.valueOf(in.readString());
        chatType = ChatType.valueOf(in.readString());
        status = Status.valueOf(in.readString());
        from = in.readString();
        to = in.readString();
        in.readMap(attributes, EMMessage.class.getClassLoader());
        int bodyKind = in.readInt();
        if (bodyKind == 1) {
            body = new EMTextMessageBody(in.readString());
        } else if (bodyKind == 2) {
            body = new EMCmdMessageBody(in.readString());
        } else if (bodyKind == 3) {
            body = new EMVideoMessageBody(in.readString(), in.readString(), in.readInt());
        } else if (bodyKind == 4) {
            body = new EMFileMessageBody(in.readString());
        }
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return new EMMessage(in);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
