#!/bin/bash
# Build steps that pom.xml runs (exec-maven-plugin) from the project's root:
#   unpack  put the classes of the Android libraries (AARs, copied to target/aars*) on the class path
#   aapt    make R.java for the app and the libraries, and target/resources.ap_ that Robolectric reads
#   cert    make the web-service stand-in's self-signed certificate and a trust store holding it
set -e
T=$PWD/target
case "$1" in
unpack)
  for aar in "$T"/aars/*.aar "$T"/aars-test/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$T/aar/$name; out=$T/classes
    if [[ $aar == */aars-test/* ]]; then
      [ -e "$T/aars/$name.aar" ] && continue      # a main AAR, done above
      dir=$T/aar-test/$name; out=$T/test-classes
    fi
    [ -d "$dir" ] && continue
    mkdir -p "$dir" "$out"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$j" ] && (cd "$out" && jar xf "$j")
    done
  done
  rm -f "$T"/classes/META-INF/MANIFEST.MF "$T"/test-classes/META-INF/MANIFEST.MF ;;
aapt)
  res=(); pkgs=()
  for dir in "$T"/aar/*/; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && pkgs+=($(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
  done
  assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  mkdir -p "$T"/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T"/generated-sources/r -F "$T"/resources.ap_ ;;
cert)
  [ -f "$T"/standin.p12 ] && exit 0
  keytool -genkeypair -keystore "$T"/standin.p12 -storetype PKCS12 -storepass changeit -alias standin \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext SAN=dns:localhost,dns:www.sportsapp.example,dns:www.playhub.example,dns:www.games-api.example,dns:api.example,ip:127.0.0.1
  keytool -exportcert -keystore "$T"/standin.p12 -storepass changeit -alias standin -file "$T"/standin.cer
  rm -f "$T"/standin-trust.p12
  keytool -importcert -noprompt -keystore "$T"/standin-trust.p12 -storetype PKCS12 -storepass changeit \
    -alias standin -file "$T"/standin.cer ;;
*) echo "usage: $0 unpack|aapt|cert" >&2; exit 2 ;;
esac
