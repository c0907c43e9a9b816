/*
 * Stand-in for the FMOD runtime libraries libfmodL.so and libstlport_shared.so (FMOD, an audio
 * engine that cannot be had): the app only loads them; everything it calls lives in libexample
 * (stubs/fmod/example.c). Built by the build (pom.xml) into target/native/.
 */
int fmod_stand_in_version(void) { return 1; }
