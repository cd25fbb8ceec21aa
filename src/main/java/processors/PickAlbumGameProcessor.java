package processors;

import android.os.Bundle;

import com.selbeza.creator.GameManager;
import com.selbeza.creator.bind.SelbezaJsb;

import bridgeapi.GameMethodHandler;

/** PPickAlbumGame: the picked file (GameBridgeImpl.onOpenPhotoAlbumResult) goes to the game. */
public class PickAlbumGameProcessor implements GameMethodHandler {
    @Override
    public Bundle handle(GameManager host, String actionType, Bundle info) {
        SelbezaJsb.onOpenPhotoAlbumResult(info.getString("fileUrl"), info.getString("duration"), info.getLong("code"));
        return null;
    }
}
