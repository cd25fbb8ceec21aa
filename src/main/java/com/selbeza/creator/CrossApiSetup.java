/*
 * Connects a Flutter BinaryMessenger to a Pigeon.HostApi implementation, with one
 * BasicMessageChannel per host operation. Each channel name is the shared prefix
 * "dev.flutter.pigeon.cysj_app.CrossApi." plus the name of the api method it calls. A handler
 * casts the incoming message to a positional argument list, reads each argument by index and calls
 * the api. Synchronous handlers reply at once with [value] or the list built by Pigeon.wrapError.
 * Asynchronous handlers pass a Result that replies later, when the api completes it. Every channel
 * uses the codec from getCodec, and passing a null api removes each handler instead of installing
 * one.
 */
package com.selbeza.creator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbeza.creator.Pigeon.FlagSet;
import com.selbeza.creator.Pigeon.GameInfo;
import com.selbeza.creator.Pigeon.IdPair;
import com.selbeza.creator.Pigeon.PlayRecord;
import com.selbeza.creator.Pigeon.Result;
import com.selbeza.creator.Pigeon.ShareContent;
import com.selbeza.creator.Pigeon.ShareDetails;
import com.selbeza.creator.Pigeon.ShareMessage;
import com.selbeza.creator.Pigeon.ShareParams;
import com.selbeza.creator.Pigeon.StatusInfo;

import java.util.ArrayList;
import java.util.Map;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/**
 * Has only static members and keeps no state between calls. setUp can be called again with a new
 * api, because setting a handler on a channel name replaces the one already set on that messenger.
 */
public final class CrossApiSetup {
  /**
   * Returns the shared HostApiCodec instance, which setUp gives to every channel. The casts in the
   * handlers to FlagSet, ShareDetails, ShareContent and the other Pigeon types rely on this codec
   * having decoded those values.
   */
  @NonNull
  public static MessageCodec<Object> getCodec() {
    return Pigeon.HostApiCodec.INSTANCE;
  }
  /**
   * 为 CrossApi 的每个通道注册消息处理器；api 为 null 时清除处理器。
   *
   * @param binaryMessenger - 消息传递通道
   * @param api - CrossApi 实现者
   */
  public static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable Pigeon.HostApi api) {
    {
      // Each block builds its own channel on the given messenger, and the braces keep each local
      // named channel apart. The showGame channel is synchronous: it calls the api inside the
      // handler and replies before returning.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.showGame", getCodec());
      // The null test runs once, when handlers are registered. The handler captures api, so
      // detaching it takes another setUp call with null.
      if (api != null) {
        // setMessageHandler replaces any handler already set for this channel name on the same
        // messenger.
        channel.setMessageHandler(
            (message, reply) -> {
              // wrapped starts empty. Because showGame returns nothing, a success turns it into
              // the one-element list [null].
              ArrayList<Object> wrapped = new ArrayList<Object>();
              // The message must be the decoded argument list. This cast and the args.get below
              // run outside the try, so a message that is not a list, or is too short, throws out
              // of the handler instead of producing an error reply.
              ArrayList<Object> args = (ArrayList<Object>) message;
              // flagsArg is handed to showGame as decoded, and null is passed through unchanged.
              FlagSet flagsArg = (FlagSet) args.get(0);
              // Only the api call sits inside the try. Catching Throwable covers Errors as well as
              // exceptions, so any failure raised by showGame is sent back as a reply.
              try {
                api.showGame(flagsArg);
                // On the empty list, add(0, null) gives [null], the success form for a method with
                // no return value.
                wrapped.add(0, null);
              } catch (Throwable exception) {
                // On failure, wrapped is replaced by the list from Pigeon.wrapError, so the reply
                // holds only the error form and never part of a success.
                wrapped = Pigeon.wrapError(exception);
              }
              // This runs after the try on both paths, so one reply is sent per message that got
              // past the argument casts.
              reply.reply(wrapped);
            });
      } else {
        // With a null api the handler is removed, so this side no longer handles messages on this
        // channel name.
        channel.setMessageHandler(null);
      }
    }
    {
      // The hideGame channel runs api.hideGame and takes no arguments, so the message is never
      // read.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.hideGame", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              // Same synchronous shape as showGame: [null] on success, the wrapError list on
              // failure.
              ArrayList<Object> wrapped = new ArrayList<Object>();
              try {
                // Nothing from the message is read, so every call reaches hideGame the same way
                // whatever the payload holds.
                api.hideGame();
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The exitApp channel runs api.exitApp. If exitApp ends the process before returning, the
      // reply below is never sent.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.exitApp", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              // wrapped is reassigned in the catch below, so it cannot be captured by an inner
              // class. The synchronous handlers therefore use no Result callback.
              ArrayList<Object> wrapped = new ArrayList<Object>();
              try {
                api.exitApp();
                wrapped.add(0, null);
              } catch (Throwable exception) {
                // If exitApp throws instead of ending the process, the error is caught here and
                // sent back like any other failure.
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The getClientParam channel returns api.getClientParam(key) as its result.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.getClientParam", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              // The same synchronous pattern, except the api's return value becomes the reply's
              // only element.
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The key is taken as sent, so a null key reaches getClientParam.
              String keyArg = (String) args.get(0);
              try {
                // The return value of getClientParam is placed at index 0 as-is. A null return is
                // still a success reply, [null].
                wrapped.add(0, api.getClientParam(keyArg));
              } catch (Throwable exception) {
                // A failure inside getClientParam gives the wrapError list, and no partial [value]
                // is sent.
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The startup channel forwards one Boolean to api.startup and replies only when
      // startup reports back through resultCallback.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.startup", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              // wrapped is final because the anonymous Result below captures it. It stays empty
              // until success runs.
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // A Boolean, not a boolean, is passed on, so a null from the sender reaches
              // startup unchanged.
              Boolean isProdArg = (Boolean) args.get(0);
              // The callback owns the reply for this message. startup must complete it once,
              // through success or error, or this message never gets a reply.
              Result<Void> resultCallback =
                  new Result<Void>() {
                    @Override
                    public void success(Void result) {
                      // Void carries no value, so success always sends [null] whatever result
                      // holds.
                      wrapped.add(0, null);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      // The error path builds a new list with Pigeon.wrapError and leaves wrapped
                      // untouched.
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              // Failures must be reported through resultCallback.error. This call has no
              // surrounding try, so an exception thrown directly by startup does not produce an
              // error reply.
              api.startup(isProdArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The autoLogin channel calls api.autoLogin. The same async reply pattern is repeated for
      // qqLogin, wechatLogin, appleLogin and visitorLogin, each with its own api method.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.autoLogin", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              // From here on, each asynchronous handler uses the same final list, filled only
              // inside success.
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      // The PlayRecord is placed at index 0 as-is. A null record still goes out as
                      // the success reply [null].
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              // As with startup, no try surrounds this call, so autoLogin must report failures
              // through resultCallback.error.
              api.autoLogin(resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The qqLogin channel calls api.qqLogin and takes no arguments.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.qqLogin", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              // Same callback shape as autoLogin; the reply carries the PlayRecord given to
              // success.
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.qqLogin(resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The wechatLogin channel calls api.wechatLogin and takes no arguments.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.wechatLogin", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      // Whatever PlayRecord wechatLogin hands to success is sent unchanged at
                      // index 0.
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.wechatLogin(resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The appleLogin channel calls api.appleLogin and takes no arguments.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.appleLogin", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      // Same shape as the other PlayRecord logins; only the api method differs.
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.appleLogin(resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The visitorLogin channel calls api.visitorLogin and takes no arguments.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.visitorLogin", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      // Replies [record] on success and the wrapError list on error, as in the
                      // other login channels.
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.visitorLogin(resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The thirdLogin channel reads one numeric code, widens it to Long and replies with a
      // GameInfo rather than the PlayRecord the other login channels return.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.thirdLogin", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The code is read as Number, so an Integer or a Long both pass the cast. Any other
              // type throws here, outside any try.
              Number codeArg = (Number) args.get(0);
              Result<GameInfo> resultCallback =
                  new Result<GameInfo>() {
                    @Override
                    public void success(GameInfo result) {
                      // The GameInfo from thirdLogin is sent at index 0 as-is, and null gives
                      // [null].
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              // The ternary keeps a null code as null, because calling longValue on null would
              // throw. An Integer 7 arrives as 7L, and a Double 7.9 would arrive as 7L, since
              // longValue truncates.
              api.thirdLogin((codeArg == null) ? null : codeArg.longValue(), resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The smsLogin channel needs two Strings, the phone number at index 0 and the SMS code at
      // index 1, and replies with a PlayRecord.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.smsLogin", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              String phonenumberArg = (String) args.get(0);
              // A one-element message throws at get(1) before smsLogin runs, and that exception is
              // not turned into an error reply.
              String smscodeArg = (String) args.get(1);
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              // The arguments go to smsLogin in the same order they were read, phone number first.
              api.smsLogin(phonenumberArg, smscodeArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The smsBind channel sends the same two arguments in the same order as smsLogin, but routes
      // them to api.smsBind.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.smsBind", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // Nothing checks the content of the Strings, so if the sender swaps the order, the
              // code reaches smsBind as the phone number.
              String phonenumberArg = (String) args.get(0);
              String smscodeArg = (String) args.get(1);
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.smsBind(phonenumberArg, smscodeArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The smsVerifyRebind channel calls api.smsVerifyRebind with the SMS code first and the token
      // second. There is no phone number here.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.smsVerifyRebind", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The order here is SMS code then token, unlike the binding channels that begin with
              // the phone number.
              String smscodeArg = (String) args.get(0);
              String tokenArg = (String) args.get(1);
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              // smsVerifyRebind must complete resultCallback once. Any exception it throws
              // directly gets no reply, because no try surrounds this call.
              api.smsVerifyRebind(smscodeArg, tokenArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The smsRebind channel needs three Strings, in the order phone number, SMS code, token, and
      // passes them to api.smsRebind.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.smsRebind", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              String phonenumberArg = (String) args.get(0);
              // Index 1 is the SMS code, which matches the order of smsLogin and smsBind for the
              // first two elements.
              String smscodeArg = (String) args.get(1);
              // The token is the third element, so a two-element message fails here before
              // smsRebind runs.
              String tokenArg = (String) args.get(2);
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.smsRebind(phonenumberArg, smscodeArg, tokenArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The checkBindedPhoneNumber channel calls api.checkBindedPhoneNumber with the phone number
      // as its only argument.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.checkBindedPhoneNumber", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // A single String is read, and a null phone number is passed on unchanged.
              String phonenumberArg = (String) args.get(0);
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              // The reply carries the PlayRecord that checkBindedPhoneNumber hands to success.
              api.checkBindedPhoneNumber(phonenumberArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The sendSmsCode channel calls api.sendSmsCode with the phone number and replies with a
      // PlayRecord.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.sendSmsCode", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // Only index 0 is read, so extra elements in the message are ignored.
              String phonenumberArg = (String) args.get(0);
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              // sendSmsCode replies with a PlayRecord, not a Boolean, so the sender must decode
              // the reply as that type.
              api.sendSmsCode(phonenumberArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The sendSmsVerifyRebingCode channel takes only a token, which goes to
      // api.sendSmsVerifyRebingCode. The channel name is spelled as written here.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.sendSmsVerifyRebingCode", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The token at index 0 is the only argument. A null token is passed to
              // sendSmsVerifyRebingCode unchanged.
              String tokenArg = (String) args.get(0);
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.sendSmsVerifyRebingCode(tokenArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The sendSmsRebindCode channel takes a phone number, which goes to api.sendSmsRebindCode.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.sendSmsRebindCode", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // Only the phone number at index 0 is read, as in sendSmsCode.
              String phonenumberArg = (String) args.get(0);
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.sendSmsRebindCode(phonenumberArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The replaceSmsBinding channel calls api.replaceSmsBinding.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.replaceSmsBinding", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              // This channel uses the same asynchronous PlayRecord reply as the other SMS
              // channels.
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // Here the SMS code is at index 0 and the phone number at index 1, the reverse of
              // smsLogin and smsBind.
              String smscodeArg = (String) args.get(0);
              String phonenumberArg = (String) args.get(1);
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              // The arguments are passed in the order read, code first, so the api parameter order
              // matches the message order.
              api.replaceSmsBinding(smscodeArg, phonenumberArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The logout channel replies with the Boolean from api.logout.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.logout", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              Result<Boolean> resultCallback =
                  new Result<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                      // The Boolean result is boxed and placed at index 0 as-is, so null gives the
                      // success reply [null].
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              // Takes no arguments. logout must complete resultCallback once, or the message gets
              // no reply.
              api.logout(resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The getUserInfo channel calls api.getUserInfo and takes no arguments.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.getUserInfo", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              // Same PlayRecord callback as the login channels; only the api method differs.
              Result<PlayRecord> resultCallback =
                  new Result<PlayRecord>() {
                    @Override
                    public void success(PlayRecord result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.getUserInfo(resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The hasQQInstalled channel replies with the Boolean from api.hasQQInstalled.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.hasQQInstalled", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              Result<Boolean> resultCallback =
                  new Result<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                      // The Boolean from hasQQInstalled is sent as given.
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.hasQQInstalled(resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The hasWechatInstalled channel replies with the Boolean from api.hasWechatInstalled.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.hasWechatInstalled", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              Result<Boolean> resultCallback =
                  new Result<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                      // As in hasQQInstalled, the Boolean from hasWechatInstalled is placed at
                      // index 0 unchanged.
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.hasWechatInstalled(resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The hasAppInstalled channel passes one String to api.hasAppInstalled and replies with its
      // Boolean.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.hasAppInstalled", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The String at index 0 is the only argument, and a null value reaches
              // hasAppInstalled unchanged.
              String packagenameArg = (String) args.get(0);
              Result<Boolean> resultCallback =
                  new Result<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              // hasAppInstalled must complete resultCallback once, through success or error.
              api.hasAppInstalled(packagenameArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The setAdsAccount channel is synchronous and calls api.setAdsAccount with the account
      // String.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.setAdsAccount", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // A null account is passed on, because the cast of null to String succeeds.
              String accountArg = (String) args.get(0);
              try {
                // setAdsAccount returns nothing, so a success sends [null] and a throw sends the
                // wrapError list.
                api.setAdsAccount(accountArg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The preloadRewardAds channel passes the placement to api.preloadRewardAds and replies with
      // a Boolean.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.preloadRewardAds", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The placement String is read from index 0 and passed on as-is.
              String placementArg = (String) args.get(0);
              Result<Boolean> resultCallback =
                  new Result<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              // The reply is the Boolean given to success. An error through the callback gives the
              // wrapError list instead.
              api.preloadRewardAds(placementArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The showRewardAds channel uses the same placement argument but replies with a StatusInfo
      // from api.showRewardAds.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.showRewardAds", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The placement is read from index 0, as in preloadRewardAds.
              String placementArg = (String) args.get(0);
              Result<StatusInfo> resultCallback =
                  new Result<StatusInfo>() {
                    @Override
                    public void success(StatusInfo result) {
                      // The StatusInfo is sent at index 0 as-is, and the codec encodes it on the
                      // way out.
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.showRewardAds(placementArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The onOpenPhotoAlbumResult channel reads a callback id, a result String and a numeric
      // code, and replies with no value once onOpenPhotoAlbumResult completes the callback.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.onOpenPhotoAlbumResult", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The callback id at index 0 and the result at index 1 are passed on unchanged,
              // nulls included.
              String callbackIdArg = (String) args.get(0);
              String resultArg = (String) args.get(1);
              // code2 is read as Number and widened below, so a Long 3 or an Integer 3 both reach
              // onOpenPhotoAlbumResult as 3L.
              Number code2Arg = (Number) args.get(2);
              Result<Void> resultCallback =
                  new Result<Void>() {
                    @Override
                    public void success(Void result) {
                      // A Void success always replies [null].
                      wrapped.add(0, null);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              // A null code stays null, and other Number values are widened with longValue before
              // the call.
              api.onOpenPhotoAlbumResult(
                  callbackIdArg, resultArg, (code2Arg == null) ? null : code2Arg.longValue(), resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The onEditBGMResult channel takes five positional arguments: callback id, result, numeric
      // code, task id and temporary path. It replies with no value.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.onEditBGMResult", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              String callbackIdArg = (String) args.get(0);
              String resultArg = (String) args.get(1);
              // The code is read as Number and widened below in the same way as in
              // onOpenPhotoAlbumResult.
              Number code2Arg = (Number) args.get(2);
              // Indices 3 and 4 must both be present. A four-element list throws here, before
              // onEditBGMResult is called.
              String taskIdArg = (String) args.get(3);
              String tmpPathArg = (String) args.get(4);
              Result<Void> resultCallback =
                  new Result<Void>() {
                    @Override
                    public void success(Void result) {
                      wrapped.add(0, null);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              // The arguments reach onEditBGMResult in the same order as the indices they were
              // read from, with only the code converted.
              api.onEditBGMResult(
                  callbackIdArg,
                  resultArg,
                  (code2Arg == null) ? null : code2Arg.longValue(),
                  taskIdArg,
                  tmpPathArg,
                  resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The getDeviceUniqueID channel replies with the String from api.getDeviceUniqueID.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.getDeviceUniqueID", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              // Takes no arguments. The String from getDeviceUniqueID is sent at index 0 as-is.
              Result<String> resultCallback =
                  new Result<String>() {
                    @Override
                    public void success(String result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.getDeviceUniqueID(resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The getDeviceSize channel replies with an IdPair from api.getDeviceSize.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.getDeviceSize", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              Result<IdPair> resultCallback =
                  new Result<IdPair>() {
                    @Override
                    public void success(IdPair result) {
                      // The IdPair given to success is placed at index 0, and the codec encodes it
                      // on the way out.
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.getDeviceSize(resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The shareTo channel passes one ShareDetails to api.shareTo and replies with a
      // Boolean.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.shareTo", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The cast expects a ShareDetails decoded by the codec from getCodec. Any other type
              // throws here, before shareTo runs.
              ShareDetails detailsArg = (ShareDetails) args.get(0);
              Result<Boolean> resultCallback =
                  new Result<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              // The Boolean that shareTo passes to success becomes the reply.
              api.shareTo(detailsArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The getAccountBindedPhone channel replies with the String from api.getAccountBindedPhone.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.getAccountBindedPhone", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              Result<String> resultCallback =
                  new Result<String>() {
                    @Override
                    public void success(String result) {
                      // The String from getAccountBindedPhone is sent as-is, and null gives
                      // [null].
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.getAccountBindedPhone(resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The shareVideoTo channel passes a ShareContent to api.shareVideoTo.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.shareVideoTo", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The cast expects a ShareContent. Any other decoded type throws before shareVideoTo
              // is called.
              ShareContent shareContentArg = (ShareContent) args.get(0);
              Result<Boolean> resultCallback =
                  new Result<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.shareVideoTo(shareContentArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The shareImageTo channel passes a ShareMessage to api.shareImageTo.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.shareImageTo", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              final ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The cast expects a ShareMessage. Any other decoded type throws before shareImageTo
              // is called.
              ShareMessage msgArg = (ShareMessage) args.get(0);
              Result<Boolean> resultCallback =
                  new Result<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                      wrapped.add(0, result);
                      reply.reply(wrapped);
                    }

                    @Override
                    public void error(Throwable error) {
                      reply.reply(Pigeon.wrapError(error));
                    }
                  };

              api.shareImageTo(msgArg, resultCallback);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The onShareResult channel is synchronous and takes three arguments: a numeric platform, a
      // success flag and a callback id. It replies with no value.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.onShareResult", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The platform is read as Number so that an Integer or a Long both pass the cast,
              // and it is widened to Long in the call below.
              Number platformArg = (Number) args.get(0);
              // A Boolean, not a boolean, is passed on, so onShareResult may receive null.
              Boolean isSuccessArg = (Boolean) args.get(1);
              // The third element must be present. A two-element message throws at get(2), outside
              // the try.
              String callbackIdArg = (String) args.get(2);
              try {
                // A null platform stays null; otherwise longValue widens it, so an Integer 2
                // arrives as 2L. The conversion runs inside the try.
                api.onShareResult((platformArg == null) ? null : platformArg.longValue(), isSuccessArg, callbackIdArg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The setTrackAccount channel passes the account String to api.setTrackAccount.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.setTrackAccount", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The account String is passed to setTrackAccount as-is.
              String accountArg = (String) args.get(0);
              try {
                // setTrackAccount returns nothing, so success replies [null].
                api.setTrackAccount(accountArg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The trackRegister channel passes the account String to api.trackRegister.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.trackRegister", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              String accountArg = (String) args.get(0);
              try {
                // As in setTrackAccount, a throw from trackRegister becomes the wrapError list.
                api.trackRegister(accountArg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The trackPurchase channel passes a single map to api.trackPurchase.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.trackPurchase", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // This is an unchecked generic cast, so only the Map type is checked at runtime. A
              // non-String entry fails only when it is read as a String. If that read happens
              // inside trackPurchase, the catch turns it into an error reply.
              Map<String, Object> purchaseArg = (Map<String, Object>) args.get(0);
              try {
                // The map reaches trackPurchase as the object the codec decoded.
                api.trackPurchase(purchaseArg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The trackEvent channel is synchronous and passes a String and a map, in that order, to
      // api.trackEvent.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.trackEvent", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              String arg0Arg = (String) args.get(0);
              // As in trackPurchase, this unchecked generic cast checks only that the value is a
              // Map, so its entries are not checked here.
              Map<String, Object> extra0Arg = (Map<String, Object>) args.get(1);
              try {
                // A failure raised while trackEvent reads the map is caught below and sent back as
                // an error reply.
                api.trackEvent(arg0Arg, extra0Arg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The writeSharedMemory channel passes key and value, in that order, to
      // api.writeSharedMemory.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.writeSharedMemory", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              String keyArg = (String) args.get(0);
              // A two-element message is needed. A null value is passed through to
              // writeSharedMemory unchanged.
              String valueArg = (String) args.get(1);
              try {
                // writeSharedMemory returns nothing, so success sends [null].
                api.writeSharedMemory(keyArg, valueArg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The readShareMemory channel returns api.readShareMemory(key). The channel name is spelled
      // as written here.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.readShareMemory", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The key at index 0 is the only argument, and it is passed on as-is.
              String keyArg = (String) args.get(0);
              try {
                // The result of readShareMemory goes at index 0, and null is sent as a successful
                // [null].
                wrapped.add(0, api.readShareMemory(keyArg));
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The xxteaEncode channel returns the String from api.xxteaEncode(data).
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.xxteaEncode", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The data String is read from index 0 and passed to xxteaEncode unchanged.
              String dataArg = (String) args.get(0);
              try {
                // The returned String is placed at index 0, and a throw from xxteaEncode gives the
                // wrapError list.
                wrapped.add(0, api.xxteaEncode(dataArg));
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The xxteaDecode channel returns the String from api.xxteaDecode(data).
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.xxteaDecode", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              String dataArg = (String) args.get(0);
              try {
                // Same shape as xxteaEncode: the String result goes at index 0, and a throw
                // becomes an error reply.
                wrapped.add(0, api.xxteaDecode(dataArg));
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The getCococsLibPath channel takes no arguments and returns api.getCococsLibPath(). The
      // channel name is spelled as written here.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.getCococsLibPath", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              try {
                // The returned value is placed at index 0 as-is, so null gives the success reply
                // [null].
                wrapped.add(0, api.getCococsLibPath());
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The restartApplication channel runs api.restartApplication. If restartApplication ends the
      // process before returning, no reply is sent.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.restartApplication", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              try {
                // If restartApplication returns normally, the reply is [null].
                api.restartApplication();
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The deferBottomEdge channel passes one Boolean to api.deferBottomEdge.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.deferBottomEdge", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The Boolean is passed as-is, so null reaches deferBottomEdge.
              Boolean shouldDeferArg = (Boolean) args.get(0);
              try {
                // The Boolean is handed over boxed, so deferBottomEdge decides how to treat null.
                api.deferBottomEdge(shouldDeferArg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The forwardMessage channel passes two Strings, in order, to api.forwardMessage.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.forwardMessage", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              String arg0Arg = (String) args.get(0);
              // Both Strings are required; a one-element message throws at get(1), outside the
              // try.
              String arg1Arg = (String) args.get(1);
              try {
                // The two Strings are passed in index order, and a throw from forwardMessage
                // becomes the wrapError list.
                api.forwardMessage(arg0Arg, arg1Arg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The eventToCocos channel passes two Strings, in order, to api.eventToCocos.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.eventToCocos", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The two Strings are read from indices 0 and 1 and passed in that order.
              String arg0Arg = (String) args.get(0);
              String arg1Arg = (String) args.get(1);
              try {
                // eventToCocos returns nothing, so success sends [null].
                api.eventToCocos(arg0Arg, arg1Arg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The onThemeModeChanged channel passes two Strings, in order, to api.onThemeModeChanged.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.onThemeModeChanged", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The two Strings are read in order, as in forwardMessage and eventToCocos.
              String arg0Arg = (String) args.get(0);
              String arg1Arg = (String) args.get(1);
              try {
                // A throw from onThemeModeChanged is caught and sent back through
                // Pigeon.wrapError.
                api.onThemeModeChanged(arg0Arg, arg1Arg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
    {
      // The showNativeNotification channel decodes a ShareParams and passes it to
      // api.showNativeNotification. It replies with no value.
      final BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.cysj_app.CrossApi.showNativeNotification", getCodec());
      if (api != null) {
        channel.setMessageHandler(
            (message, reply) -> {
              ArrayList<Object> wrapped = new ArrayList<Object>();
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The cast expects a ShareParams decoded by the shared codec. Any other type throws
              // before the try.
              ShareParams msgArg = (ShareParams) args.get(0);
              try {
                // showNativeNotification runs inside the try, so any Throwable from it gives an
                // error reply, and a normal return sends [null].
                api.showNativeNotification(msgArg);
                wrapped.add(0, null);
              } catch (Throwable exception) {
                wrapped = Pigeon.wrapError(exception);
              }
              reply.reply(wrapped);
            });
      } else {
        channel.setMessageHandler(null);
      }
    }
  }
}
