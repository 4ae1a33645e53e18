package di

import org.koin.dsl.module

/** The app's Koin module: nothing in the app's code obtains a dependency through Koin yet. */
val appModule = module { }
