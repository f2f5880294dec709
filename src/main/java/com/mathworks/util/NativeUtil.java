package com.mathworks.util;

/*
 * Class to provide direct access to native methods. The NativeUtil native library
 * must be on the library path for these to work (i.e. on UNIX's, LD_LIBRARY_PATH 
 * environment variable must be set appropriately). 
 */

public class NativeUtil {

    static {
        // A load failure is only printed, so the class still initializes. The native methods then
        // throw UnsatisfiedLinkError when called.
        try {
            System.loadLibrary( "nativeutil" );
        } catch( Throwable t ) {
            t.printStackTrace();
        }
    }

    private native static String nativeGetCharEncoding();

    // Disable default constructor
    private NativeUtil(){
    }

    // Retrieves the character encoding from Matlab.
    public static String getMatlabCharEncoding(){

        // Make call into native code
        return nativeGetCharEncoding();
    }



    // Get the number of processors available
    public static int getNumberOfProcessors(){
        return nativeGetNumberOfProcessors();
    }

    // Get the number of processors available from native system call.
    private native static int nativeGetNumberOfProcessors();
}
