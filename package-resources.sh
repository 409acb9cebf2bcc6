#!/usr/bin/env bash
# Packages src/main/res with Debian's aapt, each resource at the id that the R.java files give it,
# and unpacks the classes of androidx.test:monitor (an AAR) for the tests' class path.
# Usage: bash package-resources.sh ANDROID_ALL_JAR MONITOR_AAR
set -e
mkdir -p target/public/values
{
  echo '<resources>'
  awk '/static final class/ { type = $5 }
    /=0x/ { split($4, f, /[=;]/); name = f[1]; if (type == "style") gsub("_", ".", name)
      printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, f[2] }' $(find src/main/java -name R.java)
  echo '</resources>'
} >target/public/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/public -I "$1" -F target/resources.ap_
unzip -oq "$2" classes.jar -d target/monitor
