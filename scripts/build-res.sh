#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths, makes R and
# target/resources.ap_ with Debian's aapt, and makes the TLS key store of the web APIs' stand-in.
set -euo pipefail
password=$1
t=target
mkdir -p "$t/classes" "$t/test-classes" "$t/aar/x" "$t/generated-sources/aapt"
res_args=() asset_args=() pkgs=()
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
  [ -e "$aar" ] || continue
  case "$aar" in */test/*) [ -e "$t/aar/main/$(basename "$aar")" ] && continue;; esac
  x="$t/aar/x/$(basename "$aar" .aar)"
  case "$aar" in */test/*) out="$t/test-classes";; *) out="$t/classes";; esac
  if [ ! -e "$x/.done" ]; then
    rm -rf "$x" && mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$out"; done
    if [ -d "$x/res" ]; then
      # aapt v1 reads no AAPT2-only syntax
      find "$x/res" -name '*.xml' -exec sed -i -E \
        -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*"[[:space:]]+(name="android:)/<attr \1/g' {} +
      find "$x/res" -path '*/layout*/*.xml' -o -path '*/menu*/*.xml' | xargs -r sed -i 's/"@id\//"@+id\//g'
    fi
    touch "$x/.done"
  fi
  case "$aar" in */test/*) continue;; esac
  [ -d "$x/res" ] && res_args+=(-S "$x/res")
  [ -d "$x/assets" ] && asset_args+=(-A "$x/assets")
  if [ -s "$x/R.txt" ]; then pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"); fi
done
pkgs+=(com.nightonke.boommenu com.shashank.sony.fancygifdialoglib)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/libs/res \
  "${res_args[@]}" "${asset_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/aapt" --extra-packages "$extra" -F "$t/resources.ap_"

tls="$t/tls"
if [ ! -e "$tls/truststore.p12" ]; then
  mkdir -p "$tls"
  keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 -keystore "$tls/server.p12" \
    -storetype PKCS12 -storepass "$password" -dname CN=api.aladhan.com \
    -ext SAN=dns:api.aladhan.com,dns:api.mp3quran.net 2>/dev/null
  keytool -exportcert -alias api -keystore "$tls/server.p12" -storepass "$password" -file "$tls/api.crt" 2>/dev/null
  keytool -importcert -noprompt -alias api -file "$tls/api.crt" -keystore "$tls/truststore.p12" \
    -storetype PKCS12 -storepass "$password" 2>/dev/null
fi
