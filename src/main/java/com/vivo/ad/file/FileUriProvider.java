package com.vivo.ad.file;

import androidx.core.content.FileProvider;

/**
 * The SDK's file provider: hands downloaded APKs to the installer as content URIs.
 */
public class FileUriProvider extends FileProvider {
}
