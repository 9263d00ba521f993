/*
 * Runs a command as a separate process and returns its standard output as one string. Error output
 * is read first, and if there is any, it is thrown as a ShellException instead of returning
 * output.
 */
package app.device.check;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public class ShellExecutor {
    public static String execCommand(String command) throws ShellException, IOException{

        // The command is trimmed and split on runs of whitespace, so quoting is not honoured: an
        // argument containing spaces becomes several arguments.
        return execArgs(command.trim().split("\\s+"));
    }

    public static String execArgs(String[] command) throws ShellException, IOException{

        // start the command
        java.lang.Process shell = Runtime.getRuntime().exec(command);
        try {
            // retrieve the output from the command
            StringBuilder outputString = new StringBuilder();
            StringBuilder outputError = new StringBuilder();

            String s = "";

            // retrieve any errors from running command
            BufferedReader errorOutput = new BufferedReader
                    (new InputStreamReader(shell.getErrorStream(), Charset.forName(StringDecrypt.decrypt2(new byte[]{}, 168))));

            while ((s = errorOutput.readLine()) != null){
                outputError.append(s);
                outputError.append(StringDecoder.decode(new byte[]{-127}, 139));
            }

            // if there is errors throw error
            if(outputError.length() > 0 ){
                throw new ShellException(outputError.toString());
            }

            BufferedReader stdOutput = new BufferedReader
                    (new InputStreamReader(shell.getInputStream(), Charset.forName(StringDecrypt.decrypt2(new byte[]{}, 210))));

            while ((s = stdOutput.readLine()) != null)
            {
                outputString.append(s);

                // The decoded separator goes only after non-empty lines, so blank lines vanish
                // from the result. A command whose output is all blank lines returns an empty
                // string.
                if (!s.isEmpty()){
                    outputString.append(StringDecrypt.decrypt2(new byte[]{}, 91));
                }
            }

            return outputString.toString();
        } finally {
            // also closes the process's streams
            shell.destroy();
        }
    }

}
