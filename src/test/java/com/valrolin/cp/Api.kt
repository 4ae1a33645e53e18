package com.valrolin.cp

import com.valrolin.learnpharmacyathome.R
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URI

/** Starts the API stand-in (stubs/api) with its data files on the port of API_URL. */
fun startApi() = api.ApiServer.start(
    URI(RuntimeEnvironment.getApplication().getString(R.string.API_URL)).port, File("../stubs/api/data"))
