package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the Xiaomi push SDK's command result, under the name the app's MiPushMessageReceiver
 * uses: a command (such as register), its arguments and its result code, 0 for success.
 */
public class MiCommandMessage implements Serializable {

    private final String command;
    private final List<String> arguments;
    private final long resultCode;

    public MiCommandMessage(String command, List<String> arguments, long resultCode) {
        this.command = command;
        this.arguments = arguments;
        this.resultCode = resultCode;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getArguments() {
        return arguments;
    }

    public long getResultCode() {
        return resultCode;
    }
}
