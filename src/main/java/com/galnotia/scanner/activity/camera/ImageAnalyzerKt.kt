package com.galnotia.scanner.activity.camera
