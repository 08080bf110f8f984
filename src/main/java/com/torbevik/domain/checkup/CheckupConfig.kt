package com.torbevik.domain.checkup

/**
 * Default checkup config JSON strings.
 */

// region checkupDotsDefault
// Dot positions and instructions per body part.
const val checkupDotsDefault: String = """
{
   "lung_back_child": [
      {
         "sub_instruction": "instruction_lungs_back_left_1_sub",
         "ratio_y": "0.32",
         "ratio_x": "0.42",
         "name": "LEFT_1",
         "instruction": "instruction_lungs_back_left_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_right_1_sub",
         "ratio_y": "0.32",
         "ratio_x": "0.58",
         "name": "RIGHT_1",
         "instruction": "instruction_lungs_back_right_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_left_2_sub",
         "ratio_y": "0.6",
         "ratio_x": "0.39",
         "name": "LEFT_2",
         "instruction": "instruction_lungs_back_left_2_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_right_2_sub",
         "ratio_y": "0.61",
         "ratio_x": "0.6",
         "name": "RIGHT_2",
         "instruction": "instruction_lungs_back_right_2_main"
      }
   ],
   "heart_child": [
      {
         "sub_instruction": "instruction_heart_left_sub",
         "ratio_y": "0.31",
         "ratio_x": "0.42",
         "name": "LEFT",
         "instruction": "heart_left_main"
      },
      {
         "sub_instruction": "instruction_heart_center_top_sub",
         "ratio_y": "0.31",
         "ratio_x": "0.58",
         "name": "CENTER_TOP",
         "instruction": "heart_center_top_main"
      },
      {
         "sub_instruction": "instruction_heart_center_bottom_sub",
         "ratio_y": "0.47",
         "ratio_x": "0.58",
         "name": "CENTER_BOTTOM",
         "instruction": "heart_center_bottom_main"
      },
      {
         "sub_instruction": "instruction_heart_right_sub",
         "ratio_y": "0.65",
         "ratio_x": "0.71",
         "name": "RIGHT",
         "instruction": "heart_right_main"
      }
   ],
   "heart_rate_female": [
      {
         "sub_instruction": "instruction_heart_rate_sub",
         "ratio_y": "0.60",
         "ratio_x": "0.52",
         "name": "CENTER",
         "instruction": "instruction_heart_rate_main"
      }
   ],
   "lung_back_male": [
      {
         "sub_instruction": "instruction_lungs_back_left_1_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.4",
         "name": "LEFT_1",
         "instruction": "instruction_lungs_back_left_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_right_1_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.58",
         "name": "RIGHT_1",
         "instruction": "instruction_lungs_back_right_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_left_2_sub",
         "ratio_y": "0.6",
         "ratio_x": "0.38",
         "name": "LEFT_2",
         "instruction": "instruction_lungs_back_left_2_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_right_2_sub",
         "ratio_y": "0.6",
         "ratio_x": "0.6",
         "name": "RIGHT_2",
         "instruction": "instruction_lungs_back_right_2_main"
      }
   ],
   "NoHeartRateAlert": [
      {
         "sub_instruction": " ",
         "instruction": "Tyto collected your heart rate exam information. \\nPlease send the exam information to your clinician."
      }
   ],
   "lung_front_child": [
      {
         "sub_instruction": "instruction_lungs_front_left_1_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.4",
         "name": "LEFT_1",
         "instruction": "heart_left_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_right_1_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.59",
         "name": "RIGHT_1",
         "instruction": "instruction_lungs_front_right_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_left_2_sub",
         "ratio_y": "0.58",
         "ratio_x": "0.4",
         "name": "LEFT_2",
         "instruction": "instruction_lungs_front_left_2_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_right_2_sub",
         "ratio_y": "0.58",
         "ratio_x": "0.59",
         "name": "RIGHT_2",
         "instruction": "instruction_lungs_front_right_2_main"
      }
   ],
   "heart_rate_child": [
      {
         "sub_instruction": "instruction_heart_rate_sub",
         "ratio_y": "0.56",
         "ratio_x": "0.52",
         "name": "CENTER",
         "instruction": "instruction_heart_rate_main"
      }
   ],
   "OtoscopeAlert": [
      {
         "sub_instruction": " ",
         "instruction": "OtoscopeAlert"
      }
   ],
   "General": [
      {
         "sub_instruction": "general_sub",
         "instruction": "general_main"
      }
   ],
   "lung_front_female": [
      {
         "sub_instruction": "instruction_lungs_front_left_1_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.41",
         "name": "LEFT_1",
         "instruction": "heart_left_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_right_1_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.6",
         "name": "RIGHT_1",
         "instruction": "instruction_lungs_front_right_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_left_2_sub",
         "ratio_y": "0.61",
         "ratio_x": "0.42",
         "name": "LEFT_2",
         "instruction": "instruction_lungs_front_left_2_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_right_2_sub",
         "ratio_y": "0.61",
         "ratio_x": "0.58",
         "name": "RIGHT_2",
         "instruction": "instruction_lungs_front_right_2_main"
      }
   ],
   "RecordRetryAlert": [
      {
         "sub_instruction": " ",
         "instruction": "RecordRetryAlert"
      }
   ],
   "lung_back_female": [
      {
         "sub_instruction": "instruction_lungs_back_left_1_sub",
         "ratio_y": "0.36",
         "ratio_x": "0.43",
         "name": "LEFT_1",
         "instruction": "instruction_lungs_back_left_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_right_1_sub",
         "ratio_y": "0.36",
         "ratio_x": "0.57",
         "name": "RIGHT_1",
         "instruction": "instruction_lungs_back_right_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_left_2_sub",
         "ratio_y": "0.60",
         "ratio_x": "0.4",
         "name": "LEFT_2",
         "instruction": "instruction_lungs_back_left_2_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_right_2_sub",
         "ratio_y": "0.60",
         "ratio_x": "0.59",
         "name": "RIGHT_2",
         "instruction": "instruction_lungs_back_right_2_main"
      }
   ],
   "lung_front_male": [
      {
         "sub_instruction": "instruction_lungs_front_left_1_sub",
         "ratio_y": "0.34",
         "ratio_x": "0.39",
         "name": "LEFT_1",
         "instruction": "heart_left_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_right_1_sub",
         "ratio_y": "0.34",
         "ratio_x": "0.62",
         "name": "RIGHT_1",
         "instruction": "instruction_lungs_front_right_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_left_2_sub",
         "ratio_y": "0.62",
         "ratio_x": "0.39",
         "name": "LEFT_2",
         "instruction": "instruction_lungs_front_left_2_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_right_2_sub",
         "ratio_y": "0.62",
         "ratio_x": "0.62",
         "name": "RIGHT_2",
         "instruction": "instruction_lungs_front_right_2_main"
      }
   ],
   "StatuscopAlert": [
      {
         "sub_instruction": " ",
         "instruction": "Connect Stethoscope"
      }
   ],
   "heart_rate_male": [
      {
         "sub_instruction": "instruction_heart_rate_sub",
         "ratio_y": "0.57",
         "ratio_x": "0.53",
         "name": "CENTER",
         "instruction": "instruction_heart_rate_main"
      }
   ],
   "heart_male": [
      {
         "sub_instruction": "instruction_heart_left_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.42",
         "name": "LEFT",
         "instruction": "heart_left_main"
      },
      {
         "sub_instruction": "instruction_heart_center_top_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.60",
         "name": "CENTER_TOP",
         "instruction": "heart_center_top_main"
      },
      {
         "sub_instruction": "instruction_heart_center_bottom_sub",
         "ratio_y": "0.55",
         "ratio_x": "0.60",
         "name": "CENTER_BOTTOM",
         "instruction": "heart_center_bottom_main"
      },
      {
         "sub_instruction": "instruction_heart_right_sub",
         "ratio_y": "0.75",
         "ratio_x": "0.71",
         "name": "RIGHT",
         "instruction": "heart_right_main"
      }
   ],
   "RightHand": [
      {
         "sub_instruction": " ",
         "instruction": "RightHand"
      }
   ],
   "heart_female": [
      {
         "sub_instruction": "instruction_heart_left_sub",
         "ratio_y": "0.32",
         "ratio_x": "0.42",
         "name": "LEFT",
         "instruction": "heart_left_main"
      },
      {
         "sub_instruction": "instruction_heart_center_top_sub",
         "ratio_y": "0.32",
         "ratio_x": "0.58",
         "name": "CENTER_TOP",
         "instruction": "heart_center_top_main"
      },
      {
         "sub_instruction": "instruction_heart_center_bottom_sub",
         "ratio_y": "0.49",
         "ratio_x": "0.58",
         "name": "CENTER_BOTTOM",
         "instruction": "heart_center_bottom_main"
      },
      {
         "sub_instruction": "instruction_heart_right_sub",
         "ratio_y": "0.70",
         "ratio_x": "0.70",
         "name": "RIGHT",
         "instruction": "heart_right_main"
      }
   ]
}
"""
// endregion

// region checkupUGPartEntriesDefault
// UG part entries per body part.
const val checkupUGPartEntriesDefault: String = """
{
  "lung_front_male": [
    {
      "name": "LEFT_1",
      "image": "lung_front_rul",
      "guidedIndex": 1,
      "ug_width_percent": 0.19,
      "ug_hor_bias": 0.35,
      "ug_ver_bias": 0.33
    },
    {
      "name": "LEFT_2",
      "image": "lung_front_rml_rll",
      "guidedIndex": 3,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.33,
      "ug_ver_bias": 0.74
    },
    {
      "name": "RIGHT_1",
      "image": "lung_front_lul",
      "guidedIndex": 2,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.63,
      "ug_ver_bias": 0.32
    },
    {
      "name": "RIGHT_2",
      "image": "lung_front_lll",
      "guidedIndex": 4,
      "ug_width_percent": 0.19,
      "ug_hor_bias": 0.65,
      "ug_ver_bias": 0.78
    }
  ],
  "lung_back_male": [
    {
      "name": "LEFT_1",
      "image": "lung_back_lul",
      "guidedIndex": 1,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.345,
      "ug_ver_bias": 0.32
    },
    {
      "name": "LEFT_2",
      "image": "lung_back_lll",
      "guidedIndex": 3,
      "ug_width_percent": 0.2,
      "ug_hor_bias": 0.34,
      "ug_ver_bias": 0.76
    },
    {
      "name": "RIGHT_1",
      "image": "lung_back_rul",
      "guidedIndex": 2,
      "ug_width_percent": 0.22,
      "ug_hor_bias": 0.64,
      "ug_ver_bias": 0.316
    },
    {
      "name": "RIGHT_2",
      "image": "lung_back_rll",
      "guidedIndex": 4,
      "ug_width_percent": 0.23,
      "ug_hor_bias": 0.65,
      "ug_ver_bias": 0.73
    }
  ],
  "lung_front_female": [
    {
      "name": "LEFT_1",
      "image": "lung_front_rul",
      "guidedIndex": 1,
      "ug_width_percent": 0.18,
      "ug_hor_bias": 0.37,
      "ug_ver_bias": 0.35
    },
    {
      "name": "LEFT_2",
      "image": "lung_front_rml_rll",
      "guidedIndex": 3,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.357,
      "ug_ver_bias": 0.73
    },
    {
      "name": "RIGHT_1",
      "image": "lung_front_lul",
      "guidedIndex": 2,
      "ug_width_percent": 0.195,
      "ug_hor_bias": 0.63,
      "ug_ver_bias": 0.33
    },
    {
      "name": "RIGHT_2",
      "image": "lung_front_lll",
      "guidedIndex": 4,
      "ug_width_percent": 0.18,
      "ug_hor_bias": 0.64,
      "ug_ver_bias": 0.76
    }
  ],
  "lung_back_female": [
    {
      "name": "LEFT_1",
      "image": "lung_back_lul",
      "guidedIndex": 1,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.345,
      "ug_ver_bias": 0.28
    },
    {
      "name": "LEFT_2",
      "image": "lung_back_lll",
      "guidedIndex": 3,
      "ug_width_percent": 0.2,
      "ug_hor_bias": 0.34,
      "ug_ver_bias": 0.72
    },
    {
      "name": "RIGHT_1",
      "image": "lung_back_rul",
      "guidedIndex": 2,
      "ug_width_percent": 0.22,
      "ug_hor_bias": 0.64,
      "ug_ver_bias": 0.286
    },
    {
      "name": "RIGHT_2",
      "image": "lung_back_rll",
      "guidedIndex": 4,
      "ug_width_percent": 0.23,
      "ug_hor_bias": 0.65,
      "ug_ver_bias": 0.72
    }
  ],
  "lung_front_child": [
    {
      "name": "LEFT_1",
      "image": "lung_front_rul",
      "guidedIndex": 1,
      "ug_width_percent": 0.19,
      "ug_hor_bias": 0.35,
      "ug_ver_bias": 0.33
    },
    {
      "name": "LEFT_2",
      "image": "lung_front_rml_rll",
      "guidedIndex": 3,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.33,
      "ug_ver_bias": 0.75
    },
    {
      "name": "RIGHT_1",
      "image": "lung_front_lul",
      "guidedIndex": 2,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.63,
      "ug_ver_bias": 0.32
    },
    {
      "name": "RIGHT_2",
      "image": "lung_front_lll",
      "guidedIndex": 4,
      "ug_width_percent": 0.19,
      "ug_hor_bias": 0.65,
      "ug_ver_bias": 0.79
    }
  ],
  "lung_back_child": [
    {
      "name": "LEFT_1",
      "image": "lung_back_lul",
      "guidedIndex": 1,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.345,
      "ug_ver_bias": 0.32
    },
    {
      "name": "LEFT_2",
      "image": "lung_back_lll",
      "guidedIndex": 3,
      "ug_width_percent": 0.2,
      "ug_hor_bias": 0.34,
      "ug_ver_bias": 0.74
    },
    {
      "name": "RIGHT_1",
      "image": "lung_back_rul",
      "guidedIndex": 2,
      "ug_width_percent": 0.22,
      "ug_hor_bias": 0.64,
      "ug_ver_bias": 0.316
    },
    {
      "name": "RIGHT_2",
      "image": "lung_back_rll",
      "guidedIndex": 4,
      "ug_width_percent": 0.23,
      "ug_hor_bias": 0.65,
      "ug_ver_bias": 0.71
    }
  ],
  "heart_male": [
    {
      "name": "RIGHT",
      "image": "heart_mitral",
      "guidedIndex": 4,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.71,
      "ug_ver_bias": 0.69
    },
    {
      "name": "CENTER_BOTTOM",
      "image": "heart_tricuspid",
      "guidedIndex": 3,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.57,
      "ug_ver_bias": 0.63
    },
    {
      "name": "LEFT",
      "image": "heart_aortic",
      "guidedIndex": 1,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.42,
      "ug_ver_bias": 0.33
    },
    {
      "name": "CENTER_TOP",
      "image": "heart_pulmonary",
      "guidedIndex": 2,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.58,
      "ug_ver_bias": 0.33
    }
  ],
  "heart_female": [
    {
      "name": "RIGHT",
      "image": "heart_mitral",
      "guidedIndex": 4,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.71,
      "ug_ver_bias": 0.69
    },
    {
      "name": "CENTER_BOTTOM",
      "image": "heart_tricuspid",
      "guidedIndex": 3,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.57,
      "ug_ver_bias": 0.63
    },
    {
      "name": "LEFT",
      "image": "heart_aortic",
      "guidedIndex": 1,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.42,
      "ug_ver_bias": 0.33
    },
    {
      "name": "CENTER_TOP",
      "image": "heart_pulmonary",
      "guidedIndex": 2,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.58,
      "ug_ver_bias": 0.33
    }
  ],
  "heart_child": [
    {
      "name": "RIGHT",
      "image": "heart_mitral",
      "guidedIndex": 4,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.71,
      "ug_ver_bias": 0.69
    },
    {
      "name": "CENTER_BOTTOM",
      "image": "heart_tricuspid",
      "guidedIndex": 3,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.57,
      "ug_ver_bias": 0.63
    },
    {
      "name": "LEFT",
      "image": "heart_aortic",
      "guidedIndex": 1,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.42,
      "ug_ver_bias": 0.33
    },
    {
      "name": "CENTER_TOP",
      "image": "heart_pulmonary",
      "guidedIndex": 2,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.58,
      "ug_ver_bias": 0.33
    }
  ]
}
"""
// endregion
