package processors;

import android.os.Bundle;

import com.selbeza.creator.GameManager;
import com.selbeza.creator.bind.SelbezaJsb;

import bridgeapi.GameMethodHandler;

/** PEditBGMGame: the edited music (GameBridgeImpl.onEditBGMResult) goes to the game. */
public class EditBgmGameProcessor implements GameMethodHandler {
    @Override
    public Bundle handle(GameManager host, String actionType, Bundle info) {
        SelbezaJsb.onEditBGMResult(info.getString("fileUrl"), info.getString("duration"), info.getLong("code"),
                info.getString("uuid"), info.getString("startTime"));
        return null;
    }
}
